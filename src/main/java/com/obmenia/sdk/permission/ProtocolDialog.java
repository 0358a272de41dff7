/*
 * DialogFragment that builds its own layout in code: the guideline text above two buttons, stacked
 * vertically. Settings come from chained setters before it is shown and are read only when the
 * view is created, so setter calls after onCreateView do not reach the screen. The left button
 * dismisses the dialog and finishes the hosting activity; the right button only runs whatever
 * listener was set.
 */
package com.obmenia.sdk.permission;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The guideline text, a left button (decline, hidden unless made visible) and a right button
 * (agree). Back and touches outside leave it open.
 */
public class ProtocolDialog extends DialogFragment {
    /**
     * Null shows an empty text view.
     */
    private String guideline;
    private int leftBtnVisibility = View.GONE;
    private View.OnClickListener rightClickListener;

    public static ProtocolDialog getInstance() {
        // Returns a new dialog on every call, not a shared one.
        return new ProtocolDialog();
    }

    public ProtocolDialog setGuideline(String guideline) {
        this.guideline = guideline;
        return this;
    }

    public ProtocolDialog setLeftBtnVisibility(int visibility) {
        this.leftBtnVisibility = visibility;
        return this;
    }

    public ProtocolDialog setRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applied each time the view is created, so a recreated dialog is not cancelable either.
        setCancelable(false);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(getActivity());
        // Standard framework ids give the three views fixed ids to look up.
        text.setId(android.R.id.message);
        text.setText(guideline);
        root.addView(text);
        Button left = new Button(getActivity());
        left.setId(android.R.id.button2);
        left.setText("不同意");
        left.setVisibility(leftBtnVisibility);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Declining finishes the activity that hosts the dialog, closing that screen as
                // well.
                getActivity().finish();
            }
        });
        root.addView(left);
        Button right = new Button(getActivity());
        right.setId(android.R.id.button1);
        right.setText("同意");
        // The right button never dismisses the dialog itself; the listener has to call dismiss,
        // and with no listener set the tap does nothing.
        right.setOnClickListener(rightClickListener);
        root.addView(right);
        return root;
    }
}
