/*
 * Shows a read-only recap of testimony input as one list with five possible sections: vehicles,
 * persons, witnesses, events and owners. Each non-empty section gets a header followed by its
 * items. create() keeps the view GONE unless a TestimonyInput is present, then hands it to
 * TestimoneAdapter on an SDListLinearLayout. The adapter flattens the sections into a single
 * position space. Header positions map to string resources in a SparseIntArray, and item positions
 * map to items in a SparseArray. getCount both sizes the list and supplies the next free position
 * while the adapter fills itself. getView builds a new header or item view for each position and
 * uses the ViewHolder classes only as binding wrappers.
 */
package cra.sysdata.com.craapp.ui.flow.view.act;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.cra.widget.view.SDListLinearLayout;
import com.zennevia.extmodule_network_aznow.data.rest.model.ResumeTitle;

import bus.api.EventBus;
import cra.sysdata.com.craapp.ui.flow.view.TestimonyItemView;
import app.incident.model.TestimonyInput;
import app.incident.model.TestimonyInput.TestimonyItem;

import app.uikit.action.model.TestimonyAction;

import it.allianz.mycare.R;

import java.util.List;

public class TestimoneResumeView extends LinearLayout {

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // STATIC METHODS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Crea una nuova {@link TestimoneResumeView} impostando i dati passati come attributi dell'oggetto.
     * 
     * @param resumeData
     *            il {@link TestimoneResume} che modella il riepilogo per le sezioni ACT_TESTIMONE
     * @return
     *         un {@link TestimoneResumeView} nel quale sono stati inseriti i dati di riepilogo
     */
    public static TestimoneResumeView create(final Context context,
            final TestimonyAction resumeData, final ResumeTitle titleData) {

        // The constructor inflates the layout and binds the list before data is applied.
        final TestimoneResumeView view = new TestimoneResumeView(context);
        // Hidden by default. It becomes visible only when both resumeData and its TestimonyInput
        // are non-null.
        view.setVisibility(View.GONE);
        if (resumeData != null) {
            // CONTENT
            final TestimonyInput testimone = resumeData.getTestimonyInput();
            if (testimone != null) {
                view.setNodeTestimoneInput(testimone);
                view.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // FIELDS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    private SDListLinearLayout list;

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // METHODS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    protected void initViews(final Context context, final AttributeSet attributes, final int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_act_testimone_resume_view, this, true);
        // The list is looked up once; setNodeTestimoneInput relies on it being found here.
        list = findViewById(R.id.act_testimone_resume_view_list_ll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * Each call installs a new adapter built from the given input. A null input, or a missing
     * list, leaves the current adapter in place.
     */
    void setNodeTestimoneInput(TestimonyInput testimone) {
        if (testimone != null && list != null) {
            list.setAdapter(new TestimoneAdapter(testimone));
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // CONSTRUCTORS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public TestimoneResumeView(Context Context) {
        this(Context, null);
    }

    public TestimoneResumeView(Context Context, AttributeSet attrs) {
        this(Context, attrs, 0);
    }

    /**
     * The constructor chain always ends here, so every instance inflates its layout.
     */
    public TestimoneResumeView(Context Context, AttributeSet attrs, int defStyle) {
        super(Context, attrs, defStyle);
        initViews(Context, attrs, defStyle);
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // GETTERS & SETTERS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public String getNodeId() {
        return "ACT_TESTIMONE";
    }

    /**
     * Builds all positions once, in its constructor, from one TestimonyInput. Later changes to
     * that input are not reflected.
     */
    private static class TestimoneAdapter
            extends
            BaseAdapter {

        /**
         * Returned only when the header map is absent. getView throws for it.
         */
        private static final int TYPE_UNKNOWN = -1;
        private static final int TYPE_HEADER_VIEW = 0;
        private static final int TYPE_TESTIMONE_ITEM_VIEW = 1;

        /**
         * Keys are flat list positions, not indexes within a section. Header positions have no
         * entry.
         */
        private SparseArray<TestimonyItem> items;
        /**
         * Maps a header's flat position to its title string resource.
         */
        private SparseIntArray headerPositions;

        /**
         * Wraps a TestimonyItemView so bindItem can reach it through getItemView.
         */
        public static class ItemViewHolder
                extends
                RecyclerView.ViewHolder {

            public ItemViewHolder(TestimonyItemView itemView) {
                super(itemView);
            }

            /**
             * Restituisce la {@link TestimonyItemView} contenuta nell'{@link ItemViewHolder}
             */
            TestimonyItemView getItemView() {
                return (TestimonyItemView) itemView;
            }
        }

        /**
         * Holds the title text and divider found in the inflated header layout.
         */
        public static class HeaderViewHolder
                extends
                RecyclerView.ViewHolder {

            private TextView titleText;
            private View divider;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.act_testimone_header_text);
                divider = itemView.findViewById(R.id.act_testimone_header_divider);
            }

            /**
             * @return the divider
             */
            View getDivider() {
                return this.divider;
            }

            /**
             * @return the titleText
             */
            TextView getTitleText() {
                return this.titleText;
            }

        }

        public TestimoneAdapter(TestimonyInput testimone) {
            populateItems(testimone);
        }

        /**
         * A null input leaves both maps null, so getCount returns 0 and the list stays empty.
         */
        private void populateItems(TestimonyInput testimone) {

            if (testimone != null) {
                items = new SparseArray<>();
                headerPositions = new SparseIntArray();
                List<? extends TestimonyItem> innerItems;
                // vehicles
                innerItems = testimone.getVehicles();
                if (innerItems != null && !innerItems.isEmpty()) {
                    // The header takes the current count as its position, and each item then takes
                    // the next count. For example, two vehicles and one person give header 0,
                    // vehicles 1 and 2, header 3, person 4, for a count of 5.
                    final int position = getCount();
                    // l'indice nel sparse array e' la posizione rappresentata nella lista
                    headerPositions.put(position, R.string.usecase_vehicles_involved);
                    for (int i = 0, size = innerItems.size(); i < size; i++) {
                        // getCount is evaluated on each put, and it grows by one after each
                        // insert, so items get consecutive positions.
                        items.put(getCount(), innerItems.get(i));
                    }
                }
                // persons
                innerItems = testimone.getPeople();
                if (innerItems != null && !innerItems.isEmpty()) {
                    final int position = getCount();
                    headerPositions.put(position, R.string.usecase_persons_involved);
                    for (int i = 0, size = innerItems.size(); i < size; i++) {
                        items.put(getCount(), innerItems.get(i));
                    }
                }
                // witness
                innerItems = testimone.getWitnesses();
                if (innerItems != null && !innerItems.isEmpty()) {
                    final int position = getCount();
                    headerPositions.put(position, R.string.usecase_witnessess_involved);
                    for (int i = 0, size = innerItems.size(); i < size; i++) {
                        items.put(getCount(), innerItems.get(i));
                    }
                }
                // events
                innerItems = testimone.getEvents();
                if (innerItems != null && !innerItems.isEmpty()) {
                    final int position = getCount();
                    headerPositions.put(position, R.string.usecase_describe_event_fnol);
                    for (int i = 0, size = innerItems.size(); i < size; i++) {
                        items.put(getCount(), innerItems.get(i));
                    }
                }

                // owners
                innerItems = testimone.getOwners();
                if (innerItems != null && !innerItems.isEmpty()) {
                    final int position = getCount();
                    headerPositions.put(position, R.string.usecase_owner_info);
                    for (int i = 0, size = innerItems.size(); i < size; i++) {
                        items.put(getCount(), innerItems.get(i));
                    }
                }
            }
        }

        /**
         * Restituisce la risorsa testo dell'intestazione nella posizione indicata.
         */
        int getHeaderTextRes(int viewType) {
            // The argument is looked up as a list position. A position that is not a header yields
            // 0, as does a missing map.
            return headerPositions != null
                    ? headerPositions.get(viewType)
                    : 0;
        }

        /**
         * Restituisce l'oggetto memorizzato nella posizione indicata.
         */
        TestimonyItem getItemAt(int position) {
            // Returns null for header positions and for positions past the end. bindItem relies on
            // this when it checks position + 1.
            return items != null
                    ? items.get(position)
                    : null;
        }

        /**
         * Valorizza l'intestazione contenuta nell'{@link HeaderViewHolder}; il divisore e' nascosto per la prima intestazione.
         */
        void bindHeader(HeaderViewHolder holder, int position) {
            holder.getTitleText().setText(getHeaderTextRes(position));
            // SparseIntArray keeps keys in ascending order, so keyAt(0) is the first header. That
            // header's divider is INVISIBLE, which keeps its space; later headers show theirs.
            holder.getDivider().setVisibility(headerPositions.keyAt(0) == position ? View.INVISIBLE : View.VISIBLE);
        }

        /**
         * Valorizza la {@link TestimonyItemView} contenuta nell'{@link ItemViewHolder} con l'oggetto nella posizione indicata.
         */
        void bindItem(ItemViewHolder holder, int position) {
            Context context = holder.getItemView().getContext();
            holder.getItemView().bind(getItemAt(position));
            // nascondo l'icona di modifica: nel riepilogo non c'e' editing
            holder.getItemView().setEditIconVisible(false);
            // The bottom divider shows only when the next position holds an item. It is hidden
            // before a header and after the last row. For example, with a header at 3, item 2 gets
            // no divider.
            holder.getItemView().setBottomDividerVisible(getItemAt(position + 1) != null);
            holder.getItemView().setTitleTextColor(ContextCompat.getColor(context, R.color.color_text_common));
            // A transparent background lets the list background show through.
            holder.getItemView().setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.getItemView().setTitleTextFont(context.getString(R.string.font_regular));
        }

        @Override
        public int getCount() {
            // Total rows equal headers plus items, matching the flat positions assigned in
            // populateItems.
            int count = 0;
            if (headerPositions != null) {
                count += headerPositions.size();
            }
            if (items != null) {
                count += items.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Happens only when the adapter was built from a null input; then getCount is 0.
            if (headerPositions == null) {
                return TYPE_UNKNOWN;
            }
            if (headerPositions.indexOfKey(position) >= 0) {
                return TYPE_HEADER_VIEW;
            }
            return TYPE_TESTIMONE_ITEM_VIEW;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View result = null;
            final int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_HEADER_VIEW:
                    // convertView is not reused; a new view is inflated and bound on every call.
                    HeaderViewHolder headerHolder = createHeaderHolder(parent);
                    bindHeader(headerHolder, position);
                    result = headerHolder.itemView;
                    break;
                case TYPE_TESTIMONE_ITEM_VIEW:
                    ItemViewHolder itemHolder = createItemHolder(parent);
                    bindItem(itemHolder, position);
                    result = itemHolder.itemView;
                    break;
                default:
                    // Reached only for TYPE_UNKNOWN, that is, when no header map exists.
                    throw new IllegalArgumentException(
                            "Adapter viewType must be one of TYPE_HEADER_VIEW or TYPE_TESTIMONE_ITEM_VIEW. Reported: TYPE_UNKNOWN");
            }
            return result;
        }

        /**
         * Crea un {@link HeaderViewHolder}.
         */
        HeaderViewHolder createHeaderHolder(ViewGroup parentView) {
            Context context = parentView.getContext();
            LayoutInflater li = LayoutInflater.from(context);
            // Passing the parent with attachToRoot false applies its layout params without adding
            // the view, which the list does itself.
            View root = li.inflate(R.layout.layout_act_testimone_resume_header, parentView, false);
            HeaderViewHolder result = new HeaderViewHolder(root);
            return result;
        }

        /**
         * Crea un {@link ItemViewHolder}.
         */
        ItemViewHolder createItemHolder(ViewGroup parentView) {
            TestimonyItemView root = new TestimonyItemView(parentView.getContext());
            // Clears any minimum height that TestimonyItemView sets by default, so rows shrink to
            // their content.
            root.setMinimumHeight(0);
            ItemViewHolder result = new ItemViewHolder(root);
            return result;
        }
    }
}
