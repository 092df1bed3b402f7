/*
 * Network callback for updating an existing reflection, holding the edited values so it can apply
 * them to the local entity once a response arrives. The Throwable override reports failure with no
 * entity and leaves the entity untouched. The response override copies the edits in, then reports
 * success only when the body's result equals "reflection_updated".
 */
package app.reflection;

import androidx.fragment.app.s_2;

import text.KotlinStringReplacer;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReflectionEntity;
import io.Call;
import io.Response;

import java.util.ArrayList;
import java.util.List;

public final class UpdateReflectionCallback extends s_2<BaseEntity> {
    public final ReflectionEntity reflection;
    public final String[] s;
    public final List<String> teamMembers;
    public final boolean draft;
    public final ReflectionPresenter presenter;

    public UpdateReflectionCallback(ReflectionEntity reflection, String[] s,
                                    ArrayList<String> teamMembers, boolean draft,
                                    ReflectionPresenter presenter) {
        super();
        this.reflection = reflection;
        this.s = s;
        this.teamMembers = teamMembers;
        this.draft = draft;
        this.presenter = presenter;
    }

    @Override
    public final void a(Call<BaseEntity> call, Throwable t) {
        super.a(call, t);
        ReflectionView view = presenter.view;
        if (view != null) {
            view.onReflectionSaved(false, null);
        }
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        // Indices follow buildReflectionJson: 0 title, 1 type, 2 text, 3 notes, 4 media URL. The
        // edits are applied before the result is checked, so the entity holds them even when the
        // save is reported as failed.
        reflection.setTitle(s[0]);
        reflection.setReflection(s[2]);
        reflection.setReflectionType(s[1]);
        reflection.setNotes(s[3]);
        reflection.setMediaUrls(s[4]);

        reflection.setTeamMembers(teamMembers);

        reflection.setDraft(draft);

        ReflectionView view = presenter.view;
        if (view != null) {
            view.onReflectionSaved(KotlinStringReplacer.equals(response.body != null ? response.body.getResult() : null, "reflection_updated", false), reflection);
        }
    }
}
