/*
 * Holds a transition factory that defaults to NoTransition's factory, and copies and compares
 * instances by that factory alone. The self-referencing CHILD type lets clone return the concrete
 * subclass.
 */
package com.bumptech.glide;

public abstract class m_2<CHILD extends m_2<CHILD, TranscodeType>, TranscodeType> implements Cloneable {
    public com.bumptech.glide.request.transition.TransitionFactory<? super TranscodeType> a = com.bumptech.glide.request.transition.NoTransition.getFactory();

    /**
     * Object.clone makes a shallow copy, so the copy shares the same factory instance. The class
     * implements Cloneable, so the caught exception is only wrapped to satisfy the checked
     * signature.
     */
    @Override
    public final CHILD clone() {
        try {
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final com.bumptech.glide.request.transition.TransitionFactory<? super TranscodeType> b() {
        return this.a;
    }

    /**
     * Only the factory is compared, so instances of different subclasses with equal factories are
     * equal. hashCode mirrors this and gives 0 for a null factory.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof m_2)) {
            return false;
        }
        m_2 other = (m_2) o;
        return com.bumptech.glide.util.Util.bothNullOrEqual(this.a, other.a);
    }

    @Override
    public int hashCode() {
        com.bumptech.glide.request.transition.TransitionFactory<? super TranscodeType> factory
                = this.a;
        return factory != null ? factory.hashCode() : 0;
    }
}
