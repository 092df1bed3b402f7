/*
 * Holds ViewModels by string key. clear() works on each model in turn: it closes every Closeable
 * value in the model's tag map while holding that map's lock, then calls onCleared. Only after all
 * models are handled is the map emptied.
 */
package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public final class ViewModelStore
{
    public final HashMap<String, ViewModel> a = new HashMap<>();


    public final void clear()
    {
        Iterator<ViewModel> iterator = this.a.values().iterator();

        while (iterator.hasNext())
        {
            final ViewModel viewModel = iterator.next();

            // close every closeable tag of the view model before clearing it
            if (viewModel.a != null)
            {
                synchronized (viewModel.a)
                {
                    for (Object value : viewModel.a.values())
                    {
                        if (value instanceof Closeable)
                        {
                            try
                            {
                                ((Closeable) value).close();
                            }

                            catch (IOException e)
                            {
                                // The IOException is rethrown unchecked, so clear stops there:
                                // later models are not cleared and the map is not emptied.
                                throw new RuntimeException(e);
                            }


                        }
                    }
                }
            }

            viewModel.onCleared();

        }

        this.a.clear();
    }

}
