/*
 * Navigates to the user-data destination by its id. The list type is stored with putSerializable,
 * so the type must be Serializable, and every getArguments call builds a fresh Bundle.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.userdata.UserDataFragment;

/**
 * Navigation to the user-data screen, with the list type as argument "type".
 */
public final class UserDataAction implements NavDirections {
    public final UserDataFragment.TYPE type;

    public UserDataAction(UserDataFragment.TYPE type) {
        this.type = type;
    }

    @Override
    public int getActionId() {
        return R.id.userDataFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        return bundle;
    }
}
