/*
 * Shows a bottom sheet of team actions for one user and reports the chosen action to the host
 * activity. Values passed to `newInstance` travel through the argument bundle and are read back in
 * `onCreate`. `onCreateView` then builds the header (name or email, role text, avatar) and a
 * two-row menu whose first row depends on the admin flag. The click handler relies on `onAttach`
 * having captured the host activity as the callback.
 */
package prilatia.net.optixapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.BottomSheetAdapter;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;

public class EditUserBottomSheetFragment extends BottomSheetDialogFragment {
    private BottomSheetDialogFragmentInterface dialogInterface;
    int userId;
    String firstName, lastName, email, imagePath;
    boolean admin;

    public interface BottomSheetDialogFragmentInterface {
        public void onReturnButton(EditUserBottomSheetFragment dialog, ButtonClicked buttonClicked);
    }

    public static EditUserBottomSheetFragment newInstance(int userId, String firstName, String lastName,
                                                          String email, boolean admin, String imagePath) {
        EditUserBottomSheetFragment fragment = new EditUserBottomSheetFragment();
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        args.putString("firstName", firstName);
        args.putString("lastName", lastName);
        args.putString("email", email);
        args.putBoolean("admin", admin);
        args.putString("imagePath", imagePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement this fragment's callback interface; if it does not,
        // this cast throws `ClassCastException`.
        dialogInterface = (BottomSheetDialogFragmentInterface) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getInt("userId");
        firstName = getArguments().getString("firstName");
        lastName = getArguments().getString("lastName");
        email = getArguments().getString("email");
        admin = getArguments().getBoolean("admin");
        imagePath = getArguments().getString("imagePath");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_user_methods, container, false);

        TextView titleTextView = view.findViewById(R.id.titleTextView);
        // The email is shown instead of a name when the first name is null, empty or the literal
        // text "null"; otherwise the name comes from `AppUtil.formatUserName`.
        titleTextView.setText(firstName == null || firstName.equals("") || firstName.equals("null") ?
                email : AppUtil.formatUserName(firstName, lastName));

        TextView subtitleTextView = view.findViewById(R.id.subtitleTextView);
        if(admin){
            subtitleTextView.setText(getString(R.string.edit_user_bottom_sheet_fragment_subtitle_admin));
        }else{
            subtitleTextView.setText(getString(R.string.edit_user_bottom_sheet_fragment_subtitle_member));
        }

        ImageView avatarImageView = view.findViewById(R.id.avatarImageView);
        // A user without their own photo gets a bitmap drawn from their initial at 70 dp, with the
        // initial built from the first name, last name and email. Otherwise the stored image is
        // loaded, with `sd_avatar_blue` as the placeholder.
        if (User.isUsingDefaultPhoto(imagePath)){
            avatarImageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(
                    getContext(), userId, User.getInitial(firstName, lastName, email),
                    AppUtil.dpToPixel(70), 20
            ));
        }else{
            AppUtil.loadImage(getContext(), avatarImageView, imagePath, R.drawable.sd_avatar_blue, null);
        }

        BottomSheetAdapter adapter = new BottomSheetAdapter(getContext());
        // Both branches add exactly two rows in the same order, first the role toggle and then the
        // removal row, so positions 0 and 1 keep a fixed meaning for the click handler.
        if(admin) {
            BottomSheetAdapter.BottomSheetType bottomSheetType = adapter.new BottomSheetType();
            bottomSheetType.title = "Revoke administrator rights";
            bottomSheetType.id = R.drawable.ic_add_user;
            adapter.addtoTypeArrayList(bottomSheetType);

            BottomSheetAdapter.BottomSheetType bottomSheetType1 = adapter.new BottomSheetType();
            bottomSheetType1.title = "Remove from team";
            bottomSheetType1.id = R.drawable.ic_delete;
            adapter.addtoTypeArrayList(bottomSheetType1);
        } else{
            BottomSheetAdapter.BottomSheetType bottomSheetType = adapter.new BottomSheetType();
            bottomSheetType.title = "Make administrator";
            bottomSheetType.id = R.drawable.ic_add_user;
            adapter.addtoTypeArrayList(bottomSheetType);

            BottomSheetAdapter.BottomSheetType bottomSheetType1 = adapter.new BottomSheetType();
            bottomSheetType1.title = "Remove from team";
            bottomSheetType1.id = R.drawable.ic_delete;
            adapter.addtoTypeArrayList(bottomSheetType1);
        }

        ListView listView = view.findViewById(R.id.bottom_user_listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 reports the opposite of the current role: revoking for an admin, granting
                // for a member.
                if (position == 0) {
                    if(admin){
                        dialogInterface.onReturnButton(EditUserBottomSheetFragment.this, ButtonClicked.SetRevokeAdminButton);
                    }else{
                        dialogInterface.onReturnButton(EditUserBottomSheetFragment.this, ButtonClicked.SetAdminButton);
                    }
                    dismiss();
                }
                // Row 1 is always the removal action; the sheet is dismissed only after one of
                // these two rows is handled.
                if (position == 1) {
                    dialogInterface.onReturnButton(EditUserBottomSheetFragment.this, ButtonClicked.DeleteButton);
                    dismiss();
                }
            }
        });

        return view;
    }

    public enum ButtonClicked {
        DeleteButton,
        SetAdminButton,
        SetRevokeAdminButton,
    }
}
