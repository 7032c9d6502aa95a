/*
 * A text input with an error container whose show and hide are animated together with the input's
 * background. The container's visibility is the error flag. showErrorAnimated sweeps in the error
 * background and expands the container 250ms later through hideError. clearError collapses the
 * container at once and sweeps in the normal fill 250ms later, and emptying the text also clears.
 * Child view state is saved inside this widget's own SavedState.
 */
package com.zennevia.cra.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.LayoutIds;
import com.zennevia.cra.widget.binding.InputFormBinding;
import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.utils.ViewAnimUtils;

public class SDEditTextErrorWidget extends ConstraintLayout implements TextWatcher, View.OnClickListener {

    private OnTextChangedListener textChangedListener;
    private OnInfoButtonClickListener infoButtonListener;

    private InputFormBinding binding;
    private FormState uiModel;

    public SDEditTextErrorWidget(Context context) {
        super(context);

        initView(context, null);
    }

    public SDEditTextErrorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    /**
     * Reveals layer 1 by animating the ClipDrawable level from 1000 to 10000 over 300ms. Level
     * 10000 shows the layer fully, so the sweep starts 10% visible. Layer 1 must be a ClipDrawable
     * or the cast fails.
     */
    private void animateErrorBackground(final LayerDrawable layerDrawable, final View view) {
        final ClipDrawable clip = (ClipDrawable) layerDrawable.getDrawable(1);
        clip.setLevel(0);

        final ValueAnimator animator = ValueAnimator.ofInt(1000, 10000);
        animator.setDuration(300);

        animator.addUpdateListener(valueAnimator -> clip.setLevel((Integer) valueAnimator.getAnimatedValue()));

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The background is swapped only when the animation starts, so the view keeps its
                // old one until then.
                view.setBackground(layerDrawable);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animator.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // In a layout preview the plain layout is inflated without data binding and binding stays
        // null, so each method guarded by a null check does nothing there.
        if (isInEditMode()) {
            if (layoutInflater != null)
                layoutInflater.inflate(LayoutIds.layout_edit_text_error, this, true);

            return;
        }

        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.layout_edit_text_error, this, true);
        // A ClipDrawable at level 0 draws nothing, so the initial background is set fully visible.
        LayerDrawable layerDrawable = (LayerDrawable) binding.input.getBackground();
        final ClipDrawable clip = (ClipDrawable) layerDrawable.getDrawable(1);
        clip.setLevel(10000);

        binding.setState(uiModel);
        // The container starts collapsed, which is the no-error state that showErrorAnimated and
        // clearError test.
        ViewAnimUtils.collapseAndHide(binding.container);

        binding.clearButton.setOnClickListener(this);
    }

    /**
     * Expands the container when it is not yet visible; showErrorAnimated posts this 250ms after
     * starting the error background.
     */
    private void hideError() {
        if (binding == null || binding.container == null)
            return;

        if (binding.container.getVisibility() != VISIBLE)
            ViewAnimUtils.expand(binding.container);
    }

    /**
     * onCreateActionMode returns false, which cancels the mode, so no copy and paste bar appears
     * when text is selected.
     */
    public void disableSelectionActionMode() {
        if (binding == null)
            return;

        binding.input.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {

            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
    }

    public void setPasswordMode() {
        if (binding == null)
            return;

        binding.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void showErrorAnimated() {
        if (binding == null)
            return;

        if (binding.container.getVisibility() == VISIBLE)
            return;

        animateErrorBackground((LayerDrawable) ContextCompat.getDrawable(binding.input.getContext(), DrawableIds.error_clip), binding.input);
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread.
        new Handler().postDelayed(this::hideError, 250);
    }

    // TextWatcher interface

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text counts as cleared, so the error is removed before the listener hears of the
        // change.
        if (s.length() == 0) {
            clearError();
        }

        if (textChangedListener != null) {
            textChangedListener.onTextChanged2(s != null ? s.toString() : "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state goes into the shared container, and child state travels
        // inside SavedState. As a result, child ids repeated across several of these widgets do
        // not overwrite each other.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    public String getText() {
        return binding.input.getText().toString();
    }

    public FormState getUiModel() {
        return uiModel;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.clearButton.getId()) {
            if (infoButtonListener != null)
                infoButtonListener.onInfoButtonClick(uiModel);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (binding != null)
            binding.unbind();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the state built by onSaveInstanceState below; each child restores from the
        // nested array.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).restoreHierarchyState(ss.hierarchyState);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState state = new SavedState(parcelable);

        state.hierarchyState = new SparseArray();
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).saveHierarchyState(state.hierarchyState);
        }
        return state;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void setClickListener(OnClickListener onClickListener) {
        binding.input.setOnClickListener(onClickListener);
    }

    public void setCompoundDrawableEnd(int resId) {
        binding.icon.setVisibility(VISIBLE);
        binding.icon.setImageResource(resId);
        binding.executePendingBindings();
    }

    public void setErrorHeight(int height) {
        binding.label.setHeight(height);
        binding.executePendingBindings();
    }

    public void setErrorLabel(String errorLabel) {
        binding.label.setText(errorLabel);
        binding.executePendingBindings();
    }

    /**
     * Runs only when both model and binding exist. Pending bindings run first, so min lines is
     * applied after the binding has updated the label.
     */
    public void setErrorMinLines(int minLines) {
        if (uiModel != null) {
            if (binding != null) {
                binding.setState(uiModel);

                binding.executePendingBindings();
                binding.label.setMinLines(minLines);
            }
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Applies focusability to the input only; this layout's own flag is not passed to super.
        binding.input.setFocusable(focusable);
    }

    /**
     * The text watcher is registered only here, so afterTextChanged, including clearing on empty
     * text, runs only after a listener is set.
     */
    public void setListener(OnTextChangedListener onTextChangedListener) {
        textChangedListener = onTextChangedListener;
        binding.input.addTextChangedListener(this);
    }

    /**
     * Replaces all existing input filters with a single length limit.
     */
    public void setMaxLength(int length) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(length);
        binding.input.setFilters(filters);
    }

    public void setOnInfoButtonClickListener(OnInfoButtonClickListener onInfoButtonClickListener) {
        infoButtonListener = onInfoButtonClickListener;
    }

    /**
     * Writes the model's error value, not the input's text, and does nothing without a model.
     */
    public void setText(String text) {
        if (uiModel == null)
            return;

        uiModel.error.set(text);
    }

    public void setUiModel(FormState uiModel) {
        this.uiModel = uiModel;
        binding.setState(this.uiModel);

        binding.executePendingBindings();
    }

    public void clearError() {
        if (binding == null)
            return;

        if (binding.container.getVisibility() != VISIBLE)
            return;

        // The fill background sweeps in 250ms after the container starts collapsing; binding is
        // checked again inside the delayed task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null && binding.input != null) {
                    final Context context = binding.input.getContext();
                    animateErrorBackground((LayerDrawable) ContextCompat.getDrawable(context, DrawableIds.fill_clip), binding.input);
                }
            }
        }, 250);
        ViewAnimUtils.collapseAndHide(binding.container);
    }

    static class SavedState extends BaseSavedState {

        public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return createFromParcel(parcel, (ClassLoader) null);
            }

            @Override
            public SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
                return new SavedState(parcel, classLoader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        SparseArray hierarchyState;

        private SavedState(Parcel source, ClassLoader loader) {
            super(source);
            // Reads in the order writeToParcel writes, super state first and then the array, using
            // the given class loader for its values.
            this.hierarchyState = source.readSparseArray(loader);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSparseArray(this.hierarchyState);
        }
    }

    public interface OnInfoButtonClickListener {
        void onInfoButtonClick(FormState uiModel);
    }

    public interface OnTextChangedListener {
        void onTextChanged2(String text);
    }
}
