/*
 * Looks up a ViewModel in a store by a key built from the class's canonical name, and creates one
 * through the factory when no entry of that type is stored. A KeyedFactory is asked through b(),
 * and any other factory through a(). The new instance replaces whatever the key held, and the
 * replaced model gets onCleared.
 */
package androidx.lifecycle;

public final class ViewModelProvider
{
    public final Factory a;
    public final ViewModelStore b;

    // instantiation
    public ViewModelProvider(ViewModelStore store, Factory factory)
    {
        super();

        this.a = factory;
        this.b = store;
    }

    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T get(Class<T> modelClass)
    {
        String canonicalName;

        canonicalName = modelClass.getCanonicalName();

        // Local and anonymous classes have no canonical name, so no key can be built for them.
        if (canonicalName == null) throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");

        // Example: a class named com.x.Foo gets the key
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.x.Foo".
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey" + ":" + canonicalName;


        ViewModel viewModel = this.b.a.get(key);

        // isInstance is false for null, so a missing entry also falls through to creation.
        if (modelClass.isInstance(viewModel))
        {
            return (T) viewModel;
        }

        else if (this.a instanceof KeyedFactory)
        {
            KeyedFactory keyedFactory = (KeyedFactory) this.a;
            viewModel = keyedFactory.b();

        }

        else
        {
            viewModel = this.a.a();
        }

        ViewModel oldViewModel = this.b.a.put(key, viewModel);
        if (oldViewModel != null)
        {
            oldViewModel.onCleared();
        }

        return (T) viewModel;
    }

    // nested class
    public static interface Factory
    {
        public ViewModel a();
    }

    public static class c_2
    {

    }


    public static abstract class KeyedFactory extends c_2 implements ViewModelProvider.Factory
    {
        public abstract ViewModel b();

        @Override
        public final ViewModel a()
        {
            throw new UnsupportedOperationException("create(String, Class<?>) must be called on implementaions of KeyedFactory");
        }
    }
}
