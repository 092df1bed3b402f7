/*
 * Contract through which the gallery screen receives a loaded page of media items.
 */
package app.gallery;

import au.com.dortelio.entity.MediaEntity;

import app.mvp.BaseView;

import java.util.List;

public interface GalleryView extends BaseView {
    void showMedia(List<MediaEntity> items);
}
