/*
 * Navigation action that carries one Model to the destination named by a fixed action id, and
 * packs it into a Bundle under the key "model" when arguments are requested. Equality and hash
 * depend only on the model, since every instance has the same action id.
 */
package app.pritavel.di;

import android.os.Bundle;
import android.os.Parcelable;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.model.Model;

import java.io.Serializable;
import java.util.Objects;

import androidx.navigation.NavDirections;

public final class ActionMainActivityToModelWallpaper implements NavDirections {
    public final Model model;
    public final int actionId;
    public ActionMainActivityToModelWallpaper(Model model) {
        this.model = model;
        this.actionId = R.id.action_main_activity_to_modelWallpaperFragment;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();

        // The check looks at the declared Model class, not the runtime object, so every call takes
        // the same branch; Parcelable wins if Model implements both interfaces.
        if (Parcelable.class.isAssignableFrom(Model.class)) {
            bundle.putParcelable("model", (Parcelable)this.model);
        } else {
            // If Model implements neither interface, the arguments cannot be stored, so the
            // failure shows up when getArguments is called, not at construction.
            if (!Serializable.class.isAssignableFrom(Model.class)) {
                throw new UnsupportedOperationException(Model.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            bundle.putSerializable("model", (Serializable)(Object)this.model);
        }

        return bundle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActionMainActivityToModelWallpaper)) {
            return false;
        } else {
            ActionMainActivityToModelWallpaper action = (ActionMainActivityToModelWallpaper)other;
            if (!Objects.equals(this.model, action.model)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.model.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ActionMainActivityToModelWallpaperFragment(model=");
        builder.append(this.model);
        builder.append(')');
        return builder.toString();
    }
}
