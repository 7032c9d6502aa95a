/*
 * Shows one testimony entry (a vehicle, person, witness, event or owner) as a clickable row. The
 * row has a title, two optional value lines with leading icons, an edit icon and an optional
 * bottom divider. bind() converts the model item into an ItemData through ItemData.ItemMapper,
 * keeps it in the data field, and pushes its strings and icon resources into the child views,
 * hiding any view whose text is empty. A tap posts an ItemClickEvent carrying the original model
 * item on the event bus. setBottomDividerVisible anchors the divider under whichever child is
 * visible when it runs, so it belongs after bind and setEditIconVisible.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import bus.api.BusEvent;
import bus.api.EventBus;
import app.incident.model.TestimonyInput;
import cra.sysdata.com.craapp.utils.TypefaceUtils;

import it.allianz.mycare.R;

public class TestimonyItemView extends RelativeLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView value1View;
    private TextView value2View;
    private ImageView editIconView;
    private View bottomDividerView;

    /**
     * Result of the last bind. It is null before any bind, for a null item, or for an item whose
     * kind the mapper does not handle; onClick reads it to decide whether to post.
     */
    private ItemData data;

    public TestimonyItemView(final Context context) {
        super(context);
        this.init(context, null);
    }

    /**
     * Inflates the row layout into this view itself (attach is true), then styles the row before
     * looking up the children. The findViewById calls must come after inflate, otherwise they
     * return null and every setter below silently does nothing.
     */
    private void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_testimone_item, this, true);

        final int paddingHorizontal = this.getResources().getDimensionPixelSize(R.dimen.complex_field_value_row_padding_horizontal);
        final int paddingVertical = this.getResources().getDimensionPixelSize(R.dimen.complex_field_value_row_padding_vertical);
        // Vertical padding is the same at top and bottom here; setBottomDividerVisible(false)
        // restores exactly this padding.
        this.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        final int minHeight = this.getResources().getDimensionPixelSize(R.dimen.complex_field_value_row_minHeight);
        this.setMinimumHeight(minHeight);
        this.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.common_white));

        this.titleView = (TextView) this.findViewById(R.id.testimoni_item_title);
        this.value1View = (TextView) this.findViewById(R.id.testimoni_item_value_1);
        this.value2View = (TextView) this.findViewById(R.id.testimoni_item_value_2);
        this.editIconView = (ImageView) this.findViewById(R.id.testimoni_item_edit_icon);
        this.bottomDividerView = this.findViewById(R.id.testimoni_item_bottom_divider);

        // Makes the whole row respond to taps, which are routed to onClick on this same object.
        this.setClickable(true);
        this.setOnClickListener(this);
    }

    /**
     * Null or empty text hides the title with GONE instead of clearing it, so the layout collapses
     * that space. The previous text stays in the view but is no longer shown.
     */
    private void setTitleText(final CharSequence text) {
        if (this.titleView != null) {
            if (!TextUtils.isEmpty(text)) {
                this.titleView.setText(text);
                this.titleView.setVisibility(VISIBLE);
            } else {
                this.titleView.setVisibility(GONE);
            }
        }
    }

    /**
     * A null icon clears the left compound drawable; a non-null one is sized to its intrinsic
     * bounds.
     */
    private void setValue1Drawable(final Drawable icon) {
        if (this.value1View != null) {
            this.value1View.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    /**
     * Same empty-hides rule as setTitleText, applied to the first value line.
     */
    private void setValue1Text(final CharSequence text) {
        if (this.value1View != null) {
            if (!TextUtils.isEmpty(text)) {
                this.value1View.setText(text);
                this.value1View.setVisibility(VISIBLE);
            } else {
                this.value1View.setVisibility(GONE);
            }
        }
    }

    private void setValue2Drawable(final Drawable icon) {
        if (this.value2View != null) {
            this.value2View.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    /**
     * Same empty-hides rule, applied to the second value line.
     */
    private void setValue2Text(final CharSequence text) {
        if (this.value2View != null) {
            if (!TextUtils.isEmpty(text)) {
                this.value2View.setText(text);
                this.value2View.setVisibility(VISIBLE);
            } else {
                this.value2View.setVisibility(GONE);
            }
        }
    }

    /**
     * Maps the item and shows it; a row can be rebound any number of times. For a null item or an
     * unmapped kind, data is null, so every local stays null. As a result, all three text views
     * are hidden and both drawables are cleared.
     */
    public void bind(@Nullable final TestimonyInput.TestimonyItem item) {

        this.data = ItemData.ItemMapper.fromModel(item);

        String title = null;
        String value1 = null;
        String value2 = null;
        @DrawableRes int value1DrawableRes;
        Drawable value1Drawable = null;
        @DrawableRes int value2DrawableRes;
        Drawable value2Drawable = null;

        if (this.data != null) {
            title = this.data.getTitle();
            value1 = this.data.getSubtitle();
            value2 = this.data.getNote();

            value1DrawableRes = this.data.getValue1Icon();
            // 0 means no icon, because the mapper leaves both icons at 0 for vehicles and events.
            // Example: a person item has value1Icon set to the phone drawable, so its phone number
            // line gets that icon.
            if (0 != value1DrawableRes) {
                value1Drawable = ContextCompat.getDrawable(this.getContext(), value1DrawableRes);
            }

            value2DrawableRes = this.data.getValue2Icon();
            if (0 != value2DrawableRes) {
                value2Drawable = ContextCompat.getDrawable(this.getContext(), value2DrawableRes);
            }
        }

        // Texts are applied before drawables. A hidden value view still receives its drawable; it
        // is just not displayed.
        this.setTitleText(title);
        this.setValue1Text(value1);
        this.setValue2Text(value2);
        this.setValue1Drawable(value1Drawable);
        this.setValue2Drawable(value2Drawable);
    }

    /**
     * Switches between two padding layouts: with the divider shown, or with symmetric padding and
     * no divider.
     */
    public void setBottomDividerVisible(final boolean isVisible) {
        if (this.bottomDividerView != null) {
            if (isVisible) {

                this.bottomDividerView.setVisibility(VISIBLE);

                final int paddingHorizontal = this.getResources().getDimensionPixelSize(R.dimen.complex_field_value_row_padding_horizontal);
                final int paddingVertical = this.getResources().getDimensionPixelSize(R.dimen.complex_field_value_row_padding_vertical);
                // With the divider shown, bottom padding drops to 0 and the same vertical gap
                // moves to the divider's top margin, so the divider sits flush with the row's
                // bottom edge. Example: if the vertical dimension resolves to 12px, the content
                // still ends 12px above the divider.
                this.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, 0);

                final LayoutParams bottomDividerLayoutParams = (LayoutParams) this.bottomDividerView.getLayoutParams();
                bottomDividerLayoutParams.topMargin = paddingVertical;

                // Place the divider below the lowest visible child
                if (this.value2View.getVisibility() == VISIBLE) {
                    // The anchor is the first visible view in this order: value2, value1, edit
                    // icon, title. Visibility is read at this moment. addRule overwrites any
                    // earlier BELOW rule on the same params, so a later call re-anchors the
                    // divider. If no child is visible, the previous rule stays.
                    bottomDividerLayoutParams.addRule(RelativeLayout.BELOW, this.value2View.getId());
                } else if (this.value1View.getVisibility() == VISIBLE) {
                    bottomDividerLayoutParams.addRule(RelativeLayout.BELOW, this.value1View.getId());
                } else if (this.editIconView.getVisibility() == VISIBLE){
                    bottomDividerLayoutParams.addRule(RelativeLayout.BELOW, this.editIconView.getId());
                } else if (this.titleView.getVisibility() == VISIBLE) {
                    bottomDividerLayoutParams.addRule(RelativeLayout.BELOW, this.titleView.getId());
                }

                // The LayoutParams were changed in place, so requestLayout is needed for the new
                // margin and rule to take effect.
                this.bottomDividerView.requestLayout();

            } else {

                this.bottomDividerView.setVisibility(GONE);

                final int paddingHorizontal = this.getResources().getDimensionPixelSize(R.dimen.complex_field_value_row_padding_horizontal);
                final int paddingVertical = this.getResources().getDimensionPixelSize(R.dimen.complex_field_value_row_padding_vertical);
                // Restores the padding from init. The divider's margin and rule are left as they
                // were, but a GONE view takes no space.
                this.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            }
        }
    }

    /**
     * Only toggles visibility and does not move the divider. Call setBottomDividerVisible
     * afterwards if the divider should follow the change.
     */
    public void setEditIconVisible(final boolean isVisible) {
        if (this.editIconView != null) {
            this.editIconView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(final View v) {

        // With no bound data, the tap is still consumed but no event is posted.
        if (this.data != null) {
            final ItemClickEvent event = new ItemClickEvent(this.data);

            // The event carries only the source model item, not the display strings built by the
            // mapper.
            EventBus.post(event);
        }
    }

    public void setTitleTextColor(@ColorInt final int titleTextColor) {
        if (this.titleView != null) {
            this.titleView.setTextColor(titleTextColor);
        }
    }

    /**
     * The font name is passed through unchanged to TypefaceUtils.applyTypeface.
     */
    public void setTitleTextFont(final String titleTextFont) {
        if (this.titleView != null) {
            TypefaceUtils.applyTypeface(this.titleView, this.getContext(), titleTextFont);
        }
    }

    /**
     * One colour is applied to both value lines.
     */
    public void setValueTextColor(@ColorInt final int subTitleTextColor) {
        if (this.value1View != null) {
            this.value1View.setTextColor(subTitleTextColor);
        }
        if (this.value2View != null) {
            this.value2View.setTextColor(subTitleTextColor);
        }
    }

    /**
     * Display-ready form of a testimony item: texts and icon resources for the title and two value
     * lines, the item's order in typeCode, and the model object it came from. Instances come
     * either from ItemMapper or from a Parcel.
     */
    public static class ItemData implements Parcelable {

        @Nullable
        private String title;
        @Nullable
        private String subtitle;
        @Nullable
        private String note;
        @DrawableRes
        private int value1Icon;
        @DrawableRes
        private int value2Icon;
        private int typeCode;
        @Nullable
        private TestimonyInput.TestimonyItem source;

        /**
         * Starts empty for the mapper's setters. Both icons default to 0, which bind treats as no
         * icon.
         */
        public ItemData() {
        }

        @Nullable
        public TestimonyInput.TestimonyItem getSource() {
            return this.source;
        }

        @Nullable
        public String getTitle() {
            return this.title;
        }

        @Nullable
        public String getSubtitle() {
            return this.subtitle;
        }

        @DrawableRes
        public int getValue1Icon() {
            return this.value1Icon;
        }

        @Nullable
        public String getNote() {
            return this.note;
        }

        @DrawableRes
        public int getValue2Icon() {
            return this.value2Icon;
        }

        public void setTypeCode(final int typeCode) {
            this.typeCode = typeCode;
        }

        public void setSource(final TestimonyInput.TestimonyItem source) {
            this.source = source;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public void setSubtitle(final String subtitle) {
            this.subtitle = subtitle;
        }

        public void setValue1Icon(@DrawableRes final int value1Icon) {
            this.value1Icon = value1Icon;
        }

        public void setNote(final String note) {
            this.note = note;
        }

        public void setValue2Icon(@DrawableRes final int value2Icon) {
            this.value2Icon = value2Icon;
        }

        /**
         * Chooses the mapping by getKind() and casts the item to the matching subclass. The cast
         * assumes the kind code and the concrete class agree; if they don't, it throws
         * ClassCastException.
         */
        @SuppressWarnings("ConstantConditions")
        public static class ItemMapper {

            @Nullable
            public static ItemData fromModel(
                    @Nullable final TestimonyInput.TestimonyItem item) {
                ItemData data = null;
                if (item != null) {

                    // Kind 0 is a vehicle: the model becomes the title, a composed registration
                    // and origin line becomes the subtitle, and no icons are set.
                    if (0 == item.getKind()) {
                        final TestimonyInput.Vehicle source = (TestimonyInput.Vehicle) item;
                        data = new ItemData();
                        data.setSource(source);
                        data.setTypeCode(source.getOrder());
                        data.setTitle(source.getModel());

                        // Subtitle: "<registration number> (<nationality> - <insurance company>)"
                        final StringBuilder builder = new StringBuilder();
                        // The bracketed part is built right to left by inserting at index 0: first
                        // ")", then the company, the separator, the nationality and "(". Example:
                        // nationality "IT" with company "X" gives "(IT - X)". With only "IT" it
                        // gives "(IT)". With neither, the builder stays empty.
                        final String insuranceCompany = source.getInsuranceCompany();
                        final String nationality = source.getNationality();
                        final boolean hasInsuranceCompany = !TextUtils.isEmpty(insuranceCompany);
                        final boolean hasNationality = !TextUtils.isEmpty(nationality);
                        if (hasInsuranceCompany || hasNationality) {
                            builder.insert(0, ")");

                            if (hasInsuranceCompany) {
                                builder.insert(0, insuranceCompany);
                            }

                            if (hasNationality) {
                                if (hasInsuranceCompany) {
                                    builder.insert(0, " - ");
                                }
                                builder.insert(0, nationality);
                            }

                            builder.insert(0, "(");
                        }

                        final String registrationNumber = source.getRegistrationNumber();
                        // The registration goes in front, followed by a space only when a
                        // bracketed part exists. Example: "AB123CD" before "(IT - X)" gives
                        // "AB123CD (IT - X)". With no values at all the subtitle is empty, so bind
                        // hides that line.
                        if (!TextUtils.isEmpty(registrationNumber)) {
                            if (builder.length() > 0) {
                                builder.insert(0, " ");
                            }
                            builder.insert(0, registrationNumber);
                        }
                        data.setSubtitle(String.valueOf(builder));

                    } else if (1 == item.getKind()) {
                        final TestimonyInput.Person source = (TestimonyInput.Person) item;
                        data = new ItemData();
                        data.setSource(source);
                        data.setTypeCode(source.getOrder());
                        data.setTitle(source.getName());
                        data.setSubtitle(source.getPhoneNumber());
                        data.setValue1Icon(R.drawable.ic_cra_phone_lightblue);
                        data.setNote(source.getNotes());
                        data.setValue2Icon(R.drawable.ic_cra_note_lightblue);

                    } else if (2 == item.getKind()) {

                        final TestimonyInput.Witness source = (TestimonyInput.Witness) item;
                        data = new ItemData();
                        data.setSource(source);
                        data.setTypeCode(source.getOrder());
                        data.setTitle(source.getName());
                        data.setSubtitle(source.getPhoneNumber());
                        data.setValue1Icon(R.drawable.ic_cra_phone_lightblue);
                        data.setNote(source.getNotes());
                        data.setValue2Icon(R.drawable.ic_cra_note_lightblue);

                    } else if (3 == item.getKind()) {

                        // Kind 3 (event) sets only its notes as the subtitle. Its title line is
                        // therefore hidden and it shows no icons.
                        final TestimonyInput.Event source = (TestimonyInput.Event) item;
                        data = new ItemData();
                        data.setSource(source);
                        data.setTypeCode(source.getOrder());
                        data.setSubtitle(source.getNotes());

                    } else if (4 == item.getKind()) {

                        final TestimonyInput.Owner source = (TestimonyInput.Owner) item;
                        data = new ItemData();
                        data.setSource(source);
                        data.setTypeCode(source.getOrder());
                        data.setTitle(source.getName());
                        data.setSubtitle(source.getPhoneNumber());
                        data.setValue1Icon(R.drawable.ic_cra_phone_lightblue);
                        data.setNote(source.getNotes());
                        data.setValue2Icon(R.drawable.ic_cra_note_lightblue);
                    }
                }

                // Null for a null item or for any kind other than 0 to 4.
                return data;
            }
        }

        /**
         * Required by Parcelable; it rebuilds instances through the Parcel constructor.
         */
        public static final Creator<ItemData> CREATOR = new Creator<ItemData>() {
            @Override
            public ItemData createFromParcel(Parcel in) {
                return new ItemData(in);
            }

            @Override
            public ItemData[] newArray(int size) {
                return new ItemData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor exactly.
            // Reordering either side shifts every later read onto the wrong field.
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeString(this.note);
            dest.writeInt(this.value1Icon);
            dest.writeInt(this.value2Icon);
            dest.writeInt(this.typeCode);

            // writeParcelable records the item's class name along with its data, so readParcelable
            // can recreate the same subclass.
            dest.writeParcelable(this.source, flags);
        }

        protected ItemData(Parcel in) {
            this.title = in.readString();
            this.subtitle = in.readString();
            this.note = in.readString();
            this.value1Icon = in.readInt();
            this.value2Icon = in.readInt();
            this.typeCode = in.readInt();
            // readParcelable uses the given class loader to find the recorded subclass. A null
            // source written as null reads back as null.
            this.source = (TestimonyInput.TestimonyItem) in.readParcelable(TestimonyInput.TestimonyItem.class.getClassLoader());
        }


    }

    /**
     * Posted when a row is tapped. It carries only the model item, which may be null if the
     * ItemData had no source.
     */
    @BusEvent(type = BusEvent.EventType.CONTEXT)
    public static final class ItemClickEvent implements Parcelable {

        @Nullable
        private TestimonyInput.TestimonyItem source;

        public ItemClickEvent(@NonNull final ItemData data) {
            // The source reference is taken when the event is built; a later setSource on the
            // ItemData does not change it.
            this.source = data.getSource();
        }

        public static final Creator<ItemClickEvent> CREATOR = new Creator<ItemClickEvent>() {
            @Override
            public ItemClickEvent createFromParcel(Parcel in) {
                return new ItemClickEvent(in);
            }

            @Override
            public ItemClickEvent[] newArray(int size) {
                return new ItemClickEvent[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The only serialised field; it pairs with the Parcel constructor below.
            dest.writeParcelable(this.source, flags);
        }

        protected ItemClickEvent(Parcel in) {
            this.source = (TestimonyInput.TestimonyItem) in.readParcelable(ItemData.class.getClassLoader());
        }


    }
}
