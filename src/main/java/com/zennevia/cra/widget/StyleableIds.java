package com.zennevia.cra.widget;

/**
 * Styleable attribute arrays of the widget library and the indexes into them.
 */
public final class StyleableIds {
    public static final int[] FontableView = R.styleable.FontableView;
    public static final int[] SDCraConfirmView = R.styleable.SDCraConfirmView;
    public static final int SDCraConfirmView_backgroundDrawableImage = R.styleable.SDCraConfirmView_backgroundDrawableImage;
    public static final int SDCraConfirmView_confirmButtonText = R.styleable.SDCraConfirmView_confirmButtonText;
    public static final int SDCraConfirmView_confirmDescription = R.styleable.SDCraConfirmView_confirmDescription;
    public static final int SDCraConfirmView_confirmDrawable = R.styleable.SDCraConfirmView_confirmDrawable;
    public static final int SDCraConfirmView_confirmTitle = R.styleable.SDCraConfirmView_confirmTitle;
    public static final int[] SDPetInfoContentWidget = R.styleable.SDPetInfoContentWidget;
    public static final int[] SDRadioGroup = R.styleable.SDRadioGroup;
    public static final int SDRadioGroup_sdRadioCheckedId = R.styleable.SDRadioGroup_sdRadioCheckedId;
}
