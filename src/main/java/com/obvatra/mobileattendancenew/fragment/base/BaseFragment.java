/*
 * Gives fragments a shared, non-cancelable loading dialog that is created in onViewCreated. Before
 * that point both show and hide do nothing because the dialog is still null.
 */
package com.obvatra.mobileattendancenew.fragment.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obvatra.mobileattendancenew.R;

public class BaseFragment extends Fragment {

    private ProgressDialog progress ;

    public void showLoading()
    {
        // A detached fragment has no activity, so the method returns before the dialog is touched.
        if(getActivity() == null)   {return;}

        // Shows the dialog only if it is not already showing and the host activity is alive. A
        // repeated call is therefore harmless.
        if(progress!=null && !progress.isShowing() && isAdded() && !getActivity().isFinishing()){
            progress.show();

        }
    }



    public void hideLoading()
    {
        if(getActivity() == null)   {return;}

        if(progress!=null &&   progress.isShowing() &&  isAdded() && ! getActivity().isFinishing()){
                progress.dismiss();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is rebuilt each time a view is created. Because setCancelable(false) stops
        // the back key from closing it, only hideLoading or destroying the view can dismiss it.
        progress = new ProgressDialog(getActivity());
        progress.setMessage(getResources().getString(R.string.loading));
        progress.setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        if(progress!=null && progress.isShowing()){
            progress.dismiss();
        }
        progress = null;
        super.onDestroyView();
    }
}
