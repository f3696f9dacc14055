package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener as ContextListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextProvider {

    @Volatile
    @JvmField
    var context: Context? = null

    @JvmField
    val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()

    fun addListener(listener :ContextListener) {
        // A listener added after setContext is called at once with the current context, so it does
        // not miss it. It joins the set first, so a setContext on another thread in between still
        // reaches it.
        listeners.add(listener)
        val context = this.context
        if (context != null) {
            listener.onContextAvailable(context)
        }
    }

    fun clearContext() {
        this.context = null
    }

    fun setContext(context: Context) {
        this.context = context
        // The copy-on-write set lets listeners change the set during this loop without an
        // exception.
        listeners.forEach { it.onContextAvailable(context) }
    }
}
