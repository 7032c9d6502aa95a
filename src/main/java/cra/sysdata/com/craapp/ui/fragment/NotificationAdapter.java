/*
 * Turns a list of notifications into RecyclerView rows: a header above the unread ones, a second
 * header before the first read one, then one row per notification, with view types 0, 1 and 2
 * mapped to header, item and advertising holders. addNotifications sorts and appends rows to the
 * shared notifications list, and getItemViewType and onBindViewHolder read that list by position.
 * Each item row is drawn by a fresh DefaultWidgetBinder fed a ScreenModel built from the item's
 * badge, read state and text. Widget actions are passed to the NotificationActionListener with the
 * badge as category.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.model.FormConfig;
import com.zennevia.cra.widget.model.ScreenModel;
import com.zennevia.cra.widget.model.SliderConfig;
import com.zennevia.cra.widget.model.WidgetConfig;
import com.zennevia.cra.widget.view.DefaultWidgetBinder;
import com.zennevia.cra.widget.view.SDAdvertisingWidget;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.models.Notification;
import cra.sysdata.com.craapp.utils.AlertResourceUtils;
import cra.sysdata.com.craapp.viewmodel.NotificationCenterFragmentViewModel;

import it.allianz.mycare.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row actions: onItemClick comes from the widget's primary action and onItemLongClick
     * from its secondary action, both with the bound row's badge and ids.
     */
    public interface NotificationActionListener {
        void onItemClick(int category,String moduleId,String deviceId,String sensorId);

        void onItemLongClick(int category,String moduleId,String deviceId,String sensorId);
    }


    /**
     * Formats each row's date as day, abbreviated month name, year, a dash, then 24-hour time, in
     * the device locale read when the adapter is created.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault());

    /**
     * Backing list for every row, headers included, so an adapter position indexes it directly.
     */
    private List<NotificationCenterFragmentViewModel.NotificationItem> notifications = new ArrayList<>();

    private final NotificationActionListener listener;

    /**
     * The listener may be null; both widget callbacks check for null before calling it.
     */
    NotificationAdapter(NotificationActionListener listener) {

        this.listener = listener;
    }

    /**
     * Uses the application context to read the string, so it doesn't depend on any view's context.
     */
    private NotificationCenterFragmentViewModel.NotificationItem createUnreadHeader() {
        Context context = MainApplication.getInstance();
        return new NotificationCenterFragmentViewModel.NotificationItem(
                context.getString(R.string.notification_center_unread_notifications),
                0);
    }

    private NotificationCenterFragmentViewModel.NotificationItem createOldHeader() {
        Context context = MainApplication.getInstance();
        return new NotificationCenterFragmentViewModel.NotificationItem(
                context.getString(R.string.notification_center_old_notifications),
                0);
    }

    /**
     * Expects source sorted with unread first, and adds the "old" header only once, just before
     * the first read notification. If source has no read items, no old header is added.
     */
    private List<NotificationCenterFragmentViewModel.NotificationItem> buildItemsWithHeaders(List<Notification> source) {
        List<NotificationCenterFragmentViewModel.NotificationItem> result = new ArrayList<>();
        boolean addedOldHeader = false;
        for (Notification notification : source) {
            if (notification.isRead() && !addedOldHeader) {
                result.add(createOldHeader());
                addedOldHeader = true;
            }
            result.add(new NotificationCenterFragmentViewModel.NotificationItem(notification));
        }
        return result;
    }

    /**
     * Sorts the caller's list in place, unread before read, because Boolean.compare puts false
     * first; the sort is stable, so order within each group is kept. For example, [read A, unread
     * B, read C] becomes [B, A, C], and the appended rows are unread header, B, old header, A, C.
     * All five are reported as one inserted range starting at the old size. Each call appends its
     * own headers after rows that are already there.
     */
    public void addNotifications(List<Notification> items) {
        int insertionPoint = notifications.size();
        Collections.sort(items, (a, b) -> Boolean.compare(a.isRead(), b.isRead()));

        // The unread header is added only when the first sorted item is unread, so an empty list
        // or an all-read list gets no unread header.
        if (!items.isEmpty() && !items.get(0).isRead()) {
            notifications.add(createUnreadHeader());
        }
        this.notifications.addAll(buildItemsWithHeaders(items));
        notifyItemRangeInserted(insertionPoint, notifications.size() - insertionPoint);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        return notifications.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Chooses the work by the holder class that onCreateViewHolder made for the row's view
        // type.
        if (holder instanceof ItemViewHolder) {
            NotificationCenterFragmentViewModel.NotificationItem item = notifications.get(position);
            if (null != item) {
                String moduleId = item.getModuleId();
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                Context context = itemViewHolder.contentContainer.getContext();
                // A new widget is built on every bind, not reused from an earlier bind of the
                // holder.
                DefaultWidgetBinder widget = new DefaultWidgetBinder(context);

                ScreenModel.Builder builder = new ScreenModel.Builder();
                int badge = item.getBadge();
                boolean containsValue = !TextUtils.isEmpty(item.getMessage());
                // Rows with an empty module id get no title label.
                String label = TextUtils.isEmpty(moduleId) ? null : AlertResourceUtils.getTitle(badge);
                // Computed for every badge, and the background choice below depends on it together
                // with label.
                String infoLabel = AlertResourceUtils.getInfoLabel(badge, containsValue);

                FormConfig.Builder formBuilder = new FormConfig.Builder();
                formBuilder.setHint(item.getTitle());
                formBuilder.setErrorText(item.getFooter());
                formBuilder.setHelperText(item.getSubtitle());
                formBuilder.setWidth(AlertResourceUtils.getNotificationIcon(badge,item.isRead()));
                formBuilder.setHeight(R.color.common_white);
                // The palette background is used unless both label and infoLabel are empty. An
                // item with an empty module id and an empty info label therefore gets a
                // transparent background.
                formBuilder.setColumns(
                        TextUtils.isEmpty(label) && TextUtils.isEmpty(infoLabel) ? android.R.color.transparent : R.color.palette_color_background);
                formBuilder.setTitle(dateFormat.format(item.getDate()));
                formBuilder.setLabel(label);
                formBuilder.setSuffix(infoLabel);
                builder.setForm(formBuilder.build());
                // Badge 1001 shows a slider (max 5) instead of the action widget
                if(badge!=1001 && containsValue) {
                    WidgetConfig.Builder config1 = new WidgetConfig.Builder();
                    config1.setTitle(item.getMessage());
                    config1.setSubtitle(AlertResourceUtils.getPlaceholderText(badge));
                    config1.setIconRes(R.color.palette_color_text_primary);
                    config1.setTintColor(AlertResourceUtils.getPlaceholderIcon(badge));
                    config1.setHint(AlertResourceUtils.getDismissLabel(badge));
                    config1.setCaption(AlertResourceUtils.getConfirmLabel(badge));
                    config1.setBadgeCount(AlertResourceUtils.getButtonBackground(badge));
                    builder.setConfig(config1.build());
                }
                // Badge 1001 gets the slider even when the message is empty. A different badge
                // with an empty message gets neither block.
                if(badge==1001) {
                    SliderConfig.Builder slider = new SliderConfig.Builder();
                    slider.setTitle(item.getMessage());
                    slider.setProgress(R.color.palette_color_text_primary);
                    slider.setMaxProgress(5);
                    slider.setFooter(AlertResourceUtils.getDismissLabel(badge));
                    builder.setSlider(slider.build());
                }
                widget.bind(builder.build());
                // Clearing the container first means a recycled holder shows only this bind's
                // widget.
                itemViewHolder.contentContainer.removeAllViews();
                itemViewHolder.contentContainer.addView(widget);
                // Callbacks capture this bind's badge and item. The badge is what listeners
                // receive as the category.
                widget.setListener(new DefaultWidgetBinder.NotificationWidgetListener() {
                    @Override
                    public void onPrimaryAction(ScreenModel model) {
                        if(listener!=null){
                            listener.onItemClick(badge, item.getModuleId(), item.getDeviceId(), item.getSensorId());
                        }
                    }

                    @Override
                    public void onSecondaryAction(ScreenModel model) {
                        if(listener!=null){
                            listener.onItemLongClick(badge, item.getModuleId(), item.getDeviceId(), item.getSensorId());
                        }
                    }
                });
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            NotificationCenterFragmentViewModel.NotificationItem item = notifications.get(position);
            headerViewHolder.titleView.setText(item.getTitle());
        }else if(holder instanceof AdViewHolder){
            // Each bind swaps in a freshly built advertising widget.
            AdViewHolder headerViewHolder = (AdViewHolder) holder;
            headerViewHolder.adContainer.removeAllViews();
            headerViewHolder.adContainer.addView(new SDAdvertisingWidget(headerViewHolder.adContainer.getContext()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int actionsViewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (actionsViewType) {
            case 1: {
                View view = inflater.inflate(R.layout.notification_base_item, parent, false);
                return new ItemViewHolder(view);
            }
            case 0: {
                View view = inflater.inflate(R.layout.layout_notification_header, parent, false);
                return new HeaderViewHolder(view);
            }
            case 2:{
                View view = inflater.inflate(R.layout.layout_notification_header, parent, false);
                return new AdViewHolder(view);
            }
        }
        return null;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.notification_header_title);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout contentContainer;

        ItemViewHolder(View itemView) {
            super(itemView);
            contentContainer = itemView.findViewById(R.id.notification_base_item);
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout adContainer;

        AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.notification_base_item);
        }
    }
}
