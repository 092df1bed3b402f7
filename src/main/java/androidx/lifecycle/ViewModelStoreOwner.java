/*
 * Interface for anything that hands out a ViewModelStore.
 */
package androidx.lifecycle;

public interface ViewModelStoreOwner
{
    public ViewModelStore getViewModelStore();
}
