/*
 * Finds the Java module name of a coroutine continuation's class through reflection. It calls
 * Class.getModule, then Module.getDescriptor, then ModuleDescriptor.name. The three Method handles
 * are looked up once and cached. If any lookup throws, a shared all-null sentinel is cached
 * instead, and every later call returns null without trying reflection again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.module

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

object ModuleNameResolver {

    class ModuleMethods(
        @JvmField val getModuleMethod: Method?,
        @JvmField val getDescriptorMethod: Method?,
        @JvmField val nameMethod: Method?
    )

    /**
     * This sentinel is told apart from real lookups by identity (===), never by its contents.
     */
    @JvmField
    val unsupportedMethods = ModuleMethods(null, null, null)

    @JvmField
    var cachedMethods: ModuleMethods? = null

    fun getModuleName(continuation: BaseContinuationImpl): String? {
        // The first call resolves the methods. Later calls reuse whatever was cached, whether that
        // is real handles or the sentinel.
        val methods = cachedMethods ?: resolveMethods(continuation)
        if (methods === unsupportedMethods) {
            return null
        }

        val moduleInstance = methods.getModuleMethod?.invoke(continuation.javaClass) ?: return null
        // An unnamed module has no descriptor, so its getDescriptor returns null, and this path
        // gives null instead of a name.
        val descriptorInstance = methods.getDescriptorMethod?.invoke(moduleInstance) ?: return null
        return methods.nameMethod?.invoke(descriptorInstance) as? String
    }

    fun resolveMethods(continuation: BaseContinuationImpl): ModuleMethods {
        return try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            val moduleClass = continuation.javaClass.classLoader.loadClass("java.lang.Module")
            val getDescriptorMethod = moduleClass.getDeclaredMethod("getDescriptor")
            val moduleDescriptorClass = continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val nameMethod = moduleDescriptorClass.getDeclaredMethod("name")
            ModuleMethods(getModuleMethod, getDescriptorMethod, nameMethod).also {
                cachedMethods = it
            }
        } catch (ignored: Exception) {
            // The failure is cached, so a runtime without these classes pays for the failed lookup
            // only once.
            cachedMethods = unsupportedMethods
            unsupportedMethods
        }
    }
}
