/*
 * Describes one navigation action that carries a Model. The action id is fixed at construction,
 * and getArguments packs the model into a new Bundle under the key "model". Equality and hashing
 * depend only on the model.
 */
package app.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.model.Model;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDirections;

import java.io.Serializable;

public final class ActionCategoryToModelDirections implements NavDirections {

    public final Model model;
    public final int actionId;

    public ActionCategoryToModelDirections(Model model) {
        this.model = model;
        this.actionId = R.id.action_categoryWallpaperFragment_to_modelWallpaperFragment;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionCategoryWallpaperFragmentToModelWallpaperFragment(model=");
        builder.append(this.model);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        Object obj = this.model;
        // The branch is chosen by Model's declared class, not by the runtime value, so a null
        // model still takes the Parcelable path if Model implements Parcelable.
        if (Parcelable.class.isAssignableFrom(Model.class)) {
            bundle.putParcelable("model", (Parcelable) this.model);
        } else if (Serializable.class.isAssignableFrom(Model.class)) {
            bundle.putSerializable("model", ((Serializable) obj));
        } else {
            // Reached only when Model implements neither interface; no bundle is returned then.
            throw new UnsupportedOperationException(Intrinsics.stringPlus(Model.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionCategoryToModelDirections)) {
            return false;
        }
        ActionCategoryToModelDirections other = (ActionCategoryToModelDirections) obj;
        if (Intrinsics.areEqual(this.model, other.model)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares only model, so two directions with equal models give the
        // same hash.
        return this.model.hashCode();
    }
}
