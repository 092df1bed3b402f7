/*
 * Presenter holding an IncidentView that the list callback reads on each result.
 */
package app.incident;

import app.mvp.BasePresenter;

public final class InjuryPresenter extends BasePresenter<IncidentView> {}
