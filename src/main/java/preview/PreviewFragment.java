/*
 * Shows one media item, chosen by the url passed in the "bundle_url" argument, in one of three
 * ways. initViews reads the url and branches on UiUtils.getMediaType and a YouTube link pattern:
 * video and audio go to an ExoPlayer player built by initializePlayer, YouTube links go to a
 * YouTubePlayerView, and anything else is loaded with Glide into a zoomable image, with pdf adding
 * a tappable panel. The player is shared state: D3 builds it when it is missing, and L3 and W2
 * tear it down through releasePlayer, which saves the window and position that initializePlayer
 * restores. A single progress dialog covers image loading and fetchContent, which e3 starts once
 * every grant result is 0. findCachedView memoizes view lookups in viewCache, and P2 clears that
 * cache.
 */
package preview;

import am.h_2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.w0_2;

import app.base.BaseFragment;
import app.norrotia.ui.CallbackDispatcher;
import app.config.UiUtils;
import app.config.YoutubeUtils;
import app.loading.ProgressDialog;
import app.resources2.ViewIds;

import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ortiz.touchview.TouchImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import forms.GenericCallback;

import gd.u_2;

import hd.h0_2;
import hd.l_2;
import hd.p_2;

import image.ImageLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import app.listener.MenuClickListener;
import app.listener.MenuClickListener2;

import sb.b1_2;
import sb.f1_2;
import sb.g0_2;
import sb.j1_2;
import sb.k0_2;
import sb.k_2;
import sb.l0_2;
import sb.m_2;
import sb.q0_2;
import sb.q_2;
import sb.r1_2;
import sb.t0_2;
import sb.t1_2;
import sb.x_2;

import startPage.PendingSeek;

import tc.d0_2;
import tc.o_2;
import tc.y_2;

import com.bumptech.glide.load.engine.GlideException;

import xm.i_2;

public final class PreviewFragment extends BaseFragment {
    public static final int DEFAULT_FLAG;
    public kk.e_2 youTubePlayer;
    /**
     * resumeWindow and resumePosition start at 0 and are filled by releasePlayer, then handed to
     * the next player in initializePlayer, so a player rebuilt later continues where the last one
     * stopped.
     */
    public int resumeWindow;
    /**
     * True after D3 runs with a non-empty url and false after W2; it is passed to the player and
     * also decides whether showLoading may open the dialog.
     */
    public boolean playWhenReady;
    public long resumePosition;
    public r1_2 player;
    /**
     * One dialog reused for every load: initViews sets its message, showLoading opens it and
     * hideLoading closes it.
     */
    public final ProgressDialog progressHelper = new ProgressDialog();
    /**
     * Maps view ids to views found under i0, so repeated findCachedView calls skip findViewById.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Stays empty until initViews reads the argument; an empty url makes both D3 and initViews
     * return early.
     */
    public String url;

    static {
        DEFAULT_FLAG = 0;
    }

    public PreviewFragment() {
        url = "";
    }

    @Override
    public final void D3() {
        g0 = true;
        if (url.length() == 0) {
            return;
        }
        playWhenReady = true;
        if (player == null && (i_2.a(UiUtils.getMediaType(url), "video") || i_2.a(UiUtils.getMediaType(url), "audio"))) {
            initializePlayer();
        }
    }

    @Override
    public final void L3() {
        g0 = true;
        releasePlayer();
    }

    @Override
    public final void W2() {
        g0 = true;
        playWhenReady = false;
        releasePlayer();
    }

    @Override
    public final void showLoading() {
        ProgressDialog progress = progressHelper;
        Dialog dialog = progress.getDialog();
        if ((dialog != null && dialog.isShowing() ? 1 : 0) == 0 && playWhenReady) {
            progress.k4(p(), "");
        }
    }

    @Override
    public final View findCachedView(int i) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            View i0 = this.i0;
            if (i0 != null) {
                view = i0.findViewById(i);
                if (view != null) {
                    map.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void hideLoading() {
        try {
            progressHelper.f4(false, false);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void initViews() {
        String string = W3().getString("bundle_url");
        // A missing argument becomes an empty url, which stops setup here and leaves every view at
        // its layout default.
        if (string == null) {
            string = "";
        }
        url = string;
        if (string.length() == 0) {
            return;
        }
        androidx.lifecycle.Lifecycle lifecycle = getLifecycle();
        int fragment_preview_youtube_player = app.resources2.ViewIds.fragment_preview_youtube_player;
        // The YouTube view is registered with the lifecycle before the branch is chosen, so it
        // gets lifecycle callbacks even when another branch shows the media.
        lifecycle.addObserver((YouTubePlayerView) findCachedView(fragment_preview_youtube_player));
        ProgressDialog progress = progressHelper;
        progress.getClass();
        progress.message = "L O A D I N G ...";
        int fragment_preview_btn_save = ViewIds.fragment_preview_btn_save;
        ((ImageButton) findCachedView(fragment_preview_btn_save)).setOnClickListener(new MenuClickListener(5, this));
        // Video and audio urls skip this block and go to the end, where the PlayerView is shown
        // and the player is built right away.
        if (!i_2.a(UiUtils.getMediaType(url), "video") && !i_2.a(UiUtils.getMediaType(url), "audio")) {
            String link = url;
            i_2.f(link, "url");
            if (Pattern.compile("(?:http(?:s)?://)?(?:www\\.|m\\.)?(?:youtu\\.be/|youtube\\.com/(?:(?:watch)?\\?(?:.*&)?v(?:i)?=|(?:embed|v|vi|user)/))([a-zA-Z0-9\\-_])+").matcher(link).find()) {
                ((ImageButton) findCachedView(fragment_preview_btn_save)).setVisibility(View.GONE);
                ((YouTubePlayerView) findCachedView(fragment_preview_youtube_player)).setVisibility(View.VISIBLE);
                YouTubePlayerView youTubeView = (YouTubePlayerView) findCachedView(fragment_preview_youtube_player);
                lk.a_2 listener = new lk.a_2() {
                    @Override
                    public final void g(kk.e_2 youTubePlayer) {
                        i_2.f(youTubePlayer, "youTubePlayer");
                        PreviewFragment fragment = PreviewFragment.this;
                        fragment.youTubePlayer = youTubePlayer;
                        String s = YoutubeUtils.extractVideoId(fragment.url);
                        if (s != null) {
                            kk.e_2 ytPlayer = fragment.youTubePlayer;
                            if (ytPlayer == null) {
                                i_2.l("mYoutubePlayer");
                                throw null;
                            }
                            ytPlayer.f(s, 0.0F);
                        }
                    }
                };
                youTubeView.getClass();
                youTubeView.addYouTubePlayerListener(listener);
                YouTubePlayerView fullscreenView = (YouTubePlayerView) findCachedView(fragment_preview_youtube_player);
                lk.c_2 fullscreenListener = new lk.c_2() {
                    @Override
                    @SuppressLint({"SourceLockedOrientationActivity"})
                    public final void j() {
                        int i2 = PreviewFragment.DEFAULT_FLAG;
                        BaseFragment fragment = PreviewFragment.this;
                        fragment.getActivityOrThrow().setRequestedOrientation(1);
                        fragment.getActivityOrThrow().getWindow().clearFlags(1024);
                        fragment.getActivityOrThrow().getWindow().addFlags(2048);
                    }

                    @Override
                    public final void k() {
                        int i2 = PreviewFragment.DEFAULT_FLAG;
                        BaseFragment fragment = PreviewFragment.this;
                        fragment.getActivityOrThrow().setRequestedOrientation(10);
                        fragment.getActivityOrThrow().getWindow().clearFlags(2048);
                        fragment.getActivityOrThrow().getWindow().addFlags(1024);
                    }
                };
                fullscreenView.getClass();
                fullscreenView.addFullScreenListener(fullscreenListener);
                // Returning here keeps the image branch below from also running for YouTube links.
                return;
            }
            // The image view is sized to the full display in pixels, so a 1080x2400 display gives
            // it 1080x2400 layout params whatever the size of its parent.
            DisplayMetrics metrics = new DisplayMetrics();
            getActivityOrThrow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int fragment_preview_imv = ViewIds.fragment_preview_imv;
            ((TouchImageView) findCachedView(fragment_preview_imv)).setLayoutParams(new RelativeLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels));
            // pdf urls still go through the image load below; in addition, they hide the save
            // button and show a panel whose clicks go to MenuClickListener2(this, 4).
            if (i_2.a(UiUtils.getMediaType(url), "pdf")) {
                ((ImageButton) findCachedView(fragment_preview_btn_save)).setVisibility(View.INVISIBLE);
                int fragment_preview_ll_pdf = ViewIds.fragment_preview_ll_pdf;
                ((LinearLayout) findCachedView(fragment_preview_ll_pdf)).setVisibility(View.VISIBLE);
                ((LinearLayout) findCachedView(fragment_preview_ll_pdf)).setOnClickListener(new MenuClickListener2(this, 4));
            }
            // Both Glide callbacks call hideLoading, so a failed load does not leave the dialog
            // showing; showLoading opens it only if playWhenReady is already true at this point.
            showLoading();
            ((TouchImageView) findCachedView(fragment_preview_imv)).setVisibility(View.VISIBLE);
            UiUtils.loadWithGlide(X3(), (TouchImageView) findCachedView(fragment_preview_imv), UiUtils.buildImageUrl(0, url), null, new ImageLoadCallback<Drawable>() {
                @Override
                public final void onSuccess(Object resource) {
                    Drawable drawable = (Drawable) resource;
                    PreviewFragment.this.hideLoading();
                }

                @Override
                public final void onFailure(GlideException glideException) {
                    PreviewFragment.this.hideLoading();
                }
            });
            return;
        }
        ((PlayerView) findCachedView(ViewIds.fragment_preview_vv)).setVisibility(View.VISIBLE);
        initializePlayer();
    }

    public final void fetchContent() {
        // Shows the dialog, wraps a PreviewCallable for this fragment in an h_2 single, and
        // subscribes a yl.g_2 observer built from GenericCallback(2, this) and xl.a_2.e.
        showLoading();
        PreviewCallable callable = new PreviewCallable(this);
        sl.e_2 single = new h_2<>(callable).h(rl.b_2.a()).j(jm.a_2.a);
        GenericCallback callback = new GenericCallback(2, this);
        xl.a_2.g_2 errorAction = xl.a_2.e;
        yl.g_2 observer = new yl.g_2<>(callback, errorAction);
        single.a(observer);
        try {
            new fm.f_2<>().a(observer);
        } catch (Throwable th) {
            throw th;
        }
    }

    public final void initializePlayer() {
        // Builds a new player, attaches it to the PlayerView, applies playWhenReady and the saved
        // resume window and position, sets one media source for url, and calls b() last. It
        // overwrites player without releasing the previous one, which is why D3 checks for null
        // before calling it.
        BaseActivity activity = getActivityOrThrow();
        BaseActivity activity1 = getActivityOrThrow();
        m_2 dataSourceFactory = new m_2(activity1);
        x_2 builder = new x_2(activity, dataSourceFactory);
        k_2 allocator = new k_2();
        // The builder fields f and e are each set after the same check on builder.s, and builder.s
        // becomes true only after the last check, just before the builder is passed to r1_2.
        hd.a_2.d(!builder.s);
        builder.f = new sb.r_2(allocator);
        fd.f_2 extractors = new fd.f_2();
        hd.a_2.d(!builder.s);
        builder.e = new q_2(extractors);
        hd.a_2.d(!builder.s);
        builder.s = true;
        player = new r1_2(builder);
        ((PlayerView) findCachedView(ViewIds.fragment_preview_vv)).setPlayer(player);
        r1_2 player1 = player;
        i_2.c(player1);
        player1.v(playWhenReady);
        r1_2 player2 = player;
        i_2.c(player2);
        player2.h(resumeWindow, resumePosition);
        String link = url;
        i_2.f(link, "url");
        // One build variant streams the file through the image CDN as HLS
        Uri uri = Uri.parse(i_2.a("com.example.app.variant", "com.example.app") ? cn.i_2.L(link, "https://storage.googleapis.com/media-bucket", "http://media-cdn.example").concat("?fm=HLS") : link);
        uri.toString();
        Context context = X3();
        gd.q_2 bandwidthMeter = new gd.q_2(context);
        xb.f_2 drmProvider = new xb.f_2();
        CallbackDispatcher drmCallback = new CallbackDispatcher(6, drmProvider);
        Object lock = new Object();
        u_2 loadErrorPolicy = new u_2();
        t0_2.a_2 mediaItemBuilder = new t0_2.a_2();
        mediaItemBuilder.b = uri;
        t0_2 mediaItem = mediaItemBuilder.a();
        mediaItem.D.getClass();
        t0_2.f_2 playback = mediaItem.D;
        Object tag = playback.g;
        t0_2.d_2 localConfig = playback.c;
        wb.k_2 drmSessionManager;
        // A session from wb.c_2.a is built only when the media item carries a config c and h0_2.a
        // is at least 18; otherwise the shared wb.k_2.a is used.
        if (localConfig != null && h0_2.a >= 18) {
            synchronized (lock) {
                wb.b_2 drmSession = null;
                if (!h0_2.a(localConfig, null)) {
                    drmSession = wb.c_2.a(localConfig);
                }
                drmSession.getClass();
                drmSessionManager = drmSession;
            }
        } else {
            drmSessionManager = wb.k_2.a;
        }
        y_2 mediaSource = new y_2(mediaItem, bandwidthMeter, drmCallback, drmSessionManager, loadErrorPolicy, 1048576);
        r1_2 exoPlayer = player;
        i_2.c(exoPlayer);
        exoPlayer.i0();
        // Replace the current playlist with the single media source
        List list = Collections.singletonList(mediaSource);
        exoPlayer.i0();
        g0_2 playerImpl = exoPlayer.d;
        int currentIndex = playerImpl.d0();
        long currentPosition = playerImpl.getCurrentPosition();
        playerImpl.w++;
        ArrayList entries = playerImpl.l;
        // Old entries are removed from the last index down (size 3 removes 2, then 1, then 0), so
        // each removal takes the tail; an empty list skips both the loop and the A update.
        if (!entries.isEmpty()) {
            int size = entries.size();
            for (int i = size - 1; i >= 0; i--) {
                playerImpl.l.remove(i);
            }
            playerImpl.A = playerImpl.A.c(size);
        }
        ArrayList holders = new ArrayList();
        // Each source gets a b1_2.c_2 holder plus a g0_2.a_2 entry at the same index i, so the
        // entries and holders stay aligned; with the singleton list, that is one holder at index
        // 0.
        for (int i = 0; i < list.size(); i++) {
            o_2 source = (o_2) list.get(i);
            boolean ignoreTimelineHandling = playerImpl.m;
            b1_2.c_2 holder = new b1_2.c_2(source, ignoreTimelineHandling);
            holders.add(holder);
            Object uid = holder.b;
            tc.k_2.a_2 periodId = holder.a.n;
            entries.add(i + 0, new g0_2.a_2(periodId, uid));
        }
        playerImpl.A = playerImpl.A.f(holders.size());
        j1_2 timeline = new j1_2(playerImpl.l, playerImpl.A);
        if (!timeline.q() && -1 >= timeline.H) {
            throw new q0_2();
        }
        f1_2 playbackInfo = playerImpl.h0(playerImpl.E, timeline, playerImpl.e0(timeline, currentIndex, currentPosition));
        int playbackState = playbackInfo.e;
        // With no previous item (currentIndex -1) or a state of 1, the state from h0 is kept.
        // Otherwise the state becomes 2 when currentIndex lies inside a non-empty timeline (for
        // example index 0 with H = 1), and 4 when the timeline is empty or the index is past its
        // end.
        if (currentIndex != -1 && playbackState != 1) {
            if (!timeline.q() && currentIndex < timeline.H) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        f1_2 newPlaybackInfo = playbackInfo.g(playbackState);
        long positionUs = h0_2.w(currentPosition);
        d0_2 shuffleOrder = playerImpl.A;
        k0_2 internalHandler = playerImpl.h;
        internalHandler.getClass();
        // The holders, shuffle order, start index and position converted by h0_2.w are posted to
        // the internal handler with code 17, and only then does l0 apply the new playback info.
        k0_2.a_2 message = new k0_2.a_2(holders, shuffleOrder, currentIndex, positionUs);
        internalHandler.J.j(17, message).a();
        playerImpl.l0(newPlaybackInfo, 0, 1, false, !playerImpl.E.b.a.equals(newPlaybackInfo.b.a) && !playerImpl.E.a.q(), 4, playerImpl.c0(newPlaybackInfo), -1);
        exoPlayer.b();
    }

    public final void releasePlayer() {
        // Does nothing when player is null, so L3 and W2 can both call it. Otherwise it records
        // the position and index, shuts the player's parts down one by one, and sets player to
        // null so that D3 builds a fresh one.
        r1_2 player0 = player;
        if (player0 != null) {
            // Remember where playback stopped so it can resume there
            resumePosition = player0.getCurrentPosition();
            r1_2 player1 = player;
            i_2.c(player1);
            resumeWindow = player1.C();
            r1_2 exoPlayer = player;
            i_2.c(exoPlayer);
            exoPlayer.i0();
            if (h0_2.a < 21) {
                AudioTrack audioTrack = exoPlayer.o;
                if (audioTrack != null) {
                    audioTrack.release();
                    exoPlayer.o = null;
                }
            }
            exoPlayer.i.a();
            t1_2 volumeManager = exoPlayer.k;
            t1_2.b_2 receiver = volumeManager.e;
            // A failure to unregister is only logged, and the receiver is cleared either way so it
            // is not unregistered again.
            if (receiver != null) {
                try {
                    volumeManager.a.unregisterReceiver(receiver);
                } catch (RuntimeException e2) {
                    p_2.c("StreamVolumeManager", "Error unregistering stream volume receiver", e2);
                }
                volumeManager.e = null;
            }
            exoPlayer.l.getClass();
            exoPlayer.m.getClass();
            sb.d_2 audioFocusManager = exoPlayer.j;
            audioFocusManager.c = null;
            audioFocusManager.a();
            g0_2 playerImpl = exoPlayer.d;
            playerImpl.getClass();
            String hex = Integer.toHexString(System.identityHashCode(playerImpl));
            String debugInfo = h0_2.e;
            HashSet<String> modules = l0_2.a;
            String libraryInfo;
            synchronized (l0_2.class) {
                libraryInfo = l0_2.b;
            }
            // The release is logged with the player's identity hash in hex plus the h0_2.e and
            // l0_2.b strings; l0_2.b is read under the l0_2 class lock.
            Log.i("ExoPlayerImpl", bi.d_2.i(ec.g_2.a(libraryInfo, ec.g_2.a(debugInfo, ec.g_2.a(hex, 36))), "Release ", hex, " [ExoPlayerLib/2.16.1] [", debugInfo).append("] [").append(libraryInfo).append("]").toString());
            if (!playerImpl.h.y()) {
                hd.o_2 listeners = playerImpl.i;
                listeners.b(10, new w0_2());
                listeners.a();
            }
            playerImpl.i.c();
            playerImpl.f.g();
            tb.h_2 playbackSession = playerImpl.o;
            if (playbackSession != null) {
                playerImpl.q.g(playbackSession);
            }
            // The shared playback info is moved to state 1 and its position fields are reset
            // before the internal player receives a PendingSeek(1, ...) on its handler.
            f1_2 playbackInfo = playerImpl.E.g(1);
            playerImpl.E = playbackInfo;
            f1_2 playbackInfo1 = playbackInfo.a(playbackInfo.b);
            playerImpl.E = playbackInfo1;
            playbackInfo1.q = playbackInfo1.s;
            playerImpl.E.r = 0L;
            tb.h_2 internalPlayer = exoPlayer.h;
            l_2 handler = internalPlayer.J;
            hd.a_2.e(handler);
            handler.e(new PendingSeek(1, internalPlayer));
            exoPlayer.d0();
            Surface surface = exoPlayer.q;
            // The surface, if one exists, is released and dropped, A is replaced by an empty list,
            // and the player reference is cleared last.
            if (surface != null) {
                surface.release();
                exoPlayer.q = null;
            }
            exoPlayer.A = Collections.emptyList();
            player = null;
        }
    }

    @Override
    public final void P2() {
        super.P2();
        clearViewCache();
    }

    @Override
    public final void e3(int i, String[] permissions, int[] grantResults) {
        i_2.f(permissions, "permissions");
        int length = grantResults.length;
        int i1 = 0;
        if ((length == 0) ^ true) {
            int length2 = grantResults.length;
            while (i1 < length2) {
                if (grantResults[i1] != 0) {
                    return;
                }
                i1++;
            }
            fetchContent();
        }
    }

    @Override
    public final void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return au.com.dortelio.eikoh.R.layout.fragment_preview_image;
    }
}
