/*
 * Presenter whose view field the evacuation callbacks read and update; it declares no members.
 */
package app.evacuation;

import app.mvp.BasePresenter;

public final class EvacuationPresenter extends BasePresenter<EvacuationView> {
}
