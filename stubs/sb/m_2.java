package sb;

import android.content.Context;

/** Stand-in for ExoPlayer's DefaultRenderersFactory under its renamed name (ExoPlayer is not served). */
public final class m_2 {
    public final Context context;

    public m_2(Context context) {
        this.context = context;
    }
}
