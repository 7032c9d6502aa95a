/*
 * Turns a list of NotificationItem into rows for a sticky-header list, with one header per
 * calendar month. getHeaderId gives each row its month index, and the list library uses that id to
 * group rows, which getHeaderView then labels with an Italian month name. getView fills one of two
 * alternative view sets in the row layout, chosen by whether the item is read, and shows the day,
 * summary, category, location and an icon looked up from the title. Both kinds of view are
 * recycled through holders kept in the view tags.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cra.sysdata.com.craapp.model2.NotificationItem;
import cra.sysdata.com.craapp.utils.AlertResourceUtils;

import it.allianz.mycare.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class EventHistoryAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Shared by every getView call so that no Calendar is allocated per row; setTime is always
     * called before it is read, so an earlier row's date never leaks through.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Used only by getHeaderView and kept apart from calendar; like calendar, it is set from the
     * item's date before each read.
     */
    private Calendar headerCalendar = Calendar.getInstance();
    /**
     * Month names for the Italian locale, indexed by Calendar.MONTH, which runs from 0 for January
     * to 11 for December; for example, a date in March gives index 2.
     */
    private String[] monthNames = new DateFormatSymbols(Locale.ITALY).getMonths();
    private LayoutInflater inflater;
    /**
     * Holds the caller's list by reference; getCount treats a null list as empty.
     */
    private List<NotificationItem> events;

    public EventHistoryAdapter(Context context, List<NotificationItem> events) {
        inflater = LayoutInflater.from(context);
        this.events = events;
    }

    @Override
    public View getHeaderView(int position, View header, ViewGroup parent) {
        // A recycled header already carries its holder in the tag, so only a new header is
        // inflated and bound.
        MonthHeaderHolder holder;
        if (header == null) {
            holder = new MonthHeaderHolder();
            header = inflater.inflate(R.layout.layout_event_info_heder_widget, parent, false);
            holder.bindViews(header);
            header.setTag(holder);
        } else {
            holder = (MonthHeaderHolder) header.getTag();
        }

        // The header label comes from the row at this position; for example, an item dated in
        // October gives month 9 and the tenth name in monthNames.
        NotificationItem offer = events.get(position);
        headerCalendar.setTime(offer.getDate());
        int month = headerCalendar.get(Calendar.MONTH);
        holder.monthLabel.setText(monthNames[month]);
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // The month index (0 to 11) is returned as the header id, and rows with equal ids share
        // one header; the year is not part of the id, so the same month in different years gives
        // the same id. A fresh Calendar is made on each call instead of reusing a field.
        NotificationItem offer = events.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(offer.getDate());
        int month = calendar.get(Calendar.MONTH);
        return month;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list asks for no views.
        return events != null
                ? events.size()
                : 0;
    }

    @Override
    public Object getItem(int position) {
        return events != null ? events.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // No row can be selected or clicked; the list is display-only.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventInfoHolder holder;
        // A recycled row reuses the holder stored in its tag, which saves a findViewById for each
        // field.
        if (convertView == null) {
            holder = new EventInfoHolder();
            convertView = inflater.inflate(R.layout.layout_event_info_widget, parent, false);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EventInfoHolder) convertView.getTag();
        }
        NotificationItem offer = events.get(position);
        calendar.setTime(offer.getDate());

        // The row has two containers and only one is shown: unread items use the reversed
        // container and read items use the info container. Both visibilities are set on each bind
        // because a recycled view may still hold the previous item's state.
        holder.reversedContainer.setVisibility(offer.isRead()
                ? View.GONE
                : View.VISIBLE);
        holder.infoContainer.setVisibility(offer.isRead()
                ? View.VISIBLE
                : View.GONE);

        // The day of the month is shown as plain text; for example, the 5th gives "5".
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String title = offer.getSummary();
        String subtitle = offer.getCategory();
        String description = offer.getLocation();
        int offerIcon = AlertResourceUtils
                .getEventIcon(offer.getTitle());

        // Only the visible container is filled; the hidden one may keep text from an earlier item,
        // which does not show while it is GONE.
        if (offer.isRead()) {
            holder.dayView.setText(day + "");
            holder.titleView.setText(title);
            holder.subtitleView.setText(subtitle);
            holder.descriptionView.setText(description);
            holder.iconView.setImageResource(offerIcon);
        } else {
            holder.reversedDayView.setText(day + "");
            holder.reversedTitleView.setText(title);
            holder.reversedSubtitleView.setText(subtitle);
            holder.reversedDescriptionView.setText(description);
            holder.reversedIconView.setImageResource(offerIcon);
        }
        return convertView;
    }

    /**
     * Caches the header's label view so that a recycled header is not searched again.
     */
    private static class MonthHeaderHolder {

        private AppCompatTextView monthLabel;

        public MonthHeaderHolder() {
        }

        public void bindViews(View header) {
            monthLabel = header.findViewById(R.id.month_header_label);
        }
    }

    /**
     * Caches both view sets of a row: the plain set for read items and the reversed set for unread
     * items.
     */
    private static class EventInfoHolder {

        private ConstraintLayout infoContainer;
        private TextView dayView;
        private ImageView iconView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView descriptionView;

        private ConstraintLayout reversedContainer;
        private TextView reversedDayView;
        private ImageView reversedIconView;
        private TextView reversedTitleView;
        private TextView reversedSubtitleView;
        private TextView reversedDescriptionView;

        public EventInfoHolder() {
        }

        /**
         * Each view set needs its own ids, and getView relies on every field here being bound.
         */
        public void bindViews(View view) {
            infoContainer = view.findViewById(R.id.info_main_container);
            dayView = view.findViewById(R.id.eventHistoryDataDay);
            iconView = view.findViewById(R.id.eventHistoryDataIcon);
            titleView = view.findViewById(R.id.eventHistoryDataTitle);
            subtitleView = view.findViewById(R.id.eventHistoryDataSubtitle);
            descriptionView = view.findViewById(R.id.eventHistoryDataDescription);

            reversedContainer = view.findViewById(R.id.info_main_container_reversed);
            reversedDayView = view.findViewById(R.id.eventHistoryDataDayRev);
            reversedIconView = view.findViewById(R.id.eventHistoryDataIconRev);
            reversedTitleView = view.findViewById(R.id.eventHistoryDataTitleRev);
            reversedSubtitleView = view.findViewById(R.id.eventHistoryDataSubtitleRev);
            reversedDescriptionView = view.findViewById(R.id.eventHistoryDataDescriptionRev);
        }
    }
}
