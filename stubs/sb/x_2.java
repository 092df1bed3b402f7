package sb;

import android.content.Context;

/**
 * Stand-in for ExoPlayer's ExoPlayer.Builder under its renamed name: e is the media source factory,
 * f the load control supplier, s whether the player was built.
 */
public final class x_2 {
    public final Context context;
    public final m_2 renderersFactory;
    public q_2 e;
    public r_2 f;
    public boolean s;

    public x_2(Context context, m_2 renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }
}
