/*
 * Builds a read-only summary panel with an optional title and a photo grid, filled once by the
 * static create factory from a property holder. The panel stays hidden unless the holder supplies
 * photos. It takes URIs first and falls back to photo name strings with a selected entry. It joins
 * the event bus only while attached to a window.
 */
package cra.sysdata.com.craapp.ui.flow.view.act;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevia.extmodule_network_aznow.viewholder.ChoosePhotoViewPropertyHolder;
import com.zennevia.extmodule_network_aznow.data.model.viewholder.TitlePropertyHolder;

import cra.sysdata.com.craapp.ui.flow.view.PhotoGridRecyclerView;

import bus.api.EventBus;

import it.allianz.mycare.R;

import java.util.List;

/**
 * Read-only summary panel with an optional title and a photo grid, shown only when its node
 * carries photos.
 */
public class ChoosePhotoResumeView extends RelativeLayout {

    private PhotoGridRecyclerView photoGrid;

    private TextView titleView;

    public ChoosePhotoResumeView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public ChoosePhotoResumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoosePhotoResumeView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public static ChoosePhotoResumeView create(Context context, ChoosePhotoViewPropertyHolder node, TitlePropertyHolder titleProperties) {
        ChoosePhotoResumeView photoView = new ChoosePhotoResumeView(context);

        if (titleProperties != null) {
            photoView.setTitle(titleProperties.getTitle());
        }
        // Hidden by default, so a null node, or one with no photos, still returns a view but an
        // invisible one.
        photoView.setVisibility(View.GONE);

        if (node != null) {
            List<Uri> uriList = node.getPhotoUriList();
            List<String> photoStrings = node.getPhotoStrings();
            String selected = node.getSelectedPhoto();

            // URIs take priority: a non-empty URI list means the name list is never read. An empty
            // URI list plus one photo string takes the second branch instead.
            if (uriList != null && !uriList.isEmpty()) {
                photoView.setPhotoUriList(uriList);
                photoView.setVisibility(View.VISIBLE);
            } else if(photoStrings != null && !photoStrings.isEmpty()) {
                photoView.setPhotoNames(photoStrings, selected);
                photoView.setVisibility(View.VISIBLE);
            }
        }

        return photoView;
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_act_choose_photo_resume_view, this, true);
        titleView = findViewById(R.id.act_title_view);
        photoGrid = findViewById(R.id.act_photo_gallery_recycler_view);

        photoGrid.setReadOnly(true);
    }

    public void setTitle(String text) {
        // Null or empty text hides the title instead of showing a blank line; titleView is checked
        // for null before use.
        if (titleView != null) {
            if (TextUtils.isEmpty(text)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(text);
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setPhotoNames(List<String> photoStrings, String selected) {
        photoGrid.setPhotoStrings(photoStrings, selected);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister on detach, so this view is on the bus only while attached.
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public String getNodeId() {
        // The same identifier string that ChoosePhotoView returns.
        return "ACT_CHOOSE_PHOTO";
    }

    public void setPhotoUriList(List<Uri> uriList) {
        photoGrid.setDataWithUriList(uriList);
    }
}
