/*
 * Shows photos in a three-column grid. One mode takes string sources with an auth token; the other
 * takes a Uri list, which can start with an Uri.EMPTY placeholder tile. Each data setter builds a
 * new layout manager and adapter, so readOnly must be set before that call to take effect.
 * addPhoto appends to the Uri list, and a PhotoView event from the bus removes a matching Uri.
 * Both edit the adapter's list directly and then notify the exact position. The grid is registered
 * on the bus only while attached to a window.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.api.EventBus;
import bus.annotation.Produce;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridRecyclerView extends RecyclerView {
    /**
     * Limit checked by addPhoto, buildItemList and the removal handler. It is read at each call,
     * so changing it affects later calls.
     */
    private int maxItems = 5;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    /**
     * When true, no placeholder is added and each PhotoView is created read-only. It is read only
     * when an adapter is built.
     */
    private boolean readOnly;

    public PhotoGridRecyclerView(@NonNull final Context context) {
        this(context, null);
    }

    public PhotoGridRecyclerView(@NonNull final Context context,
                                 @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoGridRecyclerView(@NonNull final Context context,
                                 @Nullable final AttributeSet attrs,
                                 final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always builds a new list, so the adapter never holds the caller's list. The size check runs
     * on the new empty list, so the placeholder is added at index 0 whenever maxItems is positive
     * and readOnly is false. Null entries and the Uri.EMPTY instance (compared by identity) are
     * then dropped. Example: readOnly false, maxItems 5 and [a, null, b] give [EMPTY, a, b].
     */
    private List<Uri> buildItemList(@Nullable final List<Uri> uris) {
        final List<Uri> items = new ArrayList<>();
        if (items.size() < maxItems) {
            if (!readOnly) {
                items.add(Uri.EMPTY);
            }
        }
        if (uris != null && !uris.isEmpty()) {
            for (int i = 0; i < uris.size(); i++) {
                final Uri uri = uris.get(i);
                if (uri == null || uri == Uri.EMPTY) {
                    continue;
                }
                items.add(uri);
            }
        }
        return items;
    }

    public void addPhoto(@Nullable final Uri uri) {
        // if adapter is null, return early
        if (adapter == null) {
            return;
        }
        // if adapter is not uri based or uri is null or uri is empty, return early
        if (!(adapter instanceof PhotoUriAdapter) || uri == null || uri.equals(Uri.EMPTY)) {
            return;
        }
        final int oldItemCount = ((PhotoUriAdapter) adapter).uris.size();
        // Calls are ignored only when the list holds more than maxItems entries. A list holding
        // exactly maxItems still accepts the call.
        if (oldItemCount > maxItems) {
            return;
        }
        // Index 0 is where buildItemList puts the placeholder. The Uri is appended only when that
        // slot holds Uri.EMPTY, so a read-only list, which has no placeholder, gets nothing. An
        // empty list makes get(0) throw IndexOutOfBoundsException.
        final Uri lastItem = ((PhotoUriAdapter) adapter).uris.get(0);
        if (lastItem.equals(Uri.EMPTY)) {
            ((PhotoUriAdapter) adapter).uris.add(uri);
            // The new item's position equals the old size, because it was appended at the end.
            adapter.notifyItemInserted(oldItemCount);
        }
    }

    public void setPhotoStrings(@Nullable final List<String> data,
                                @Nullable final String authToken) {
        // Tells RecyclerView the grid's size does not depend on adapter content. Nested scrolling
        // is turned off below so the grid does not take part in a parent's nested scrolling.
        setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 3);
        setLayoutManager(layoutManager);
        adapter = new PhotoStringAdapter(data, authToken, getContext(), readOnly);
        setAdapter(adapter);
        setNestedScrollingEnabled(false);
    }

    /**
     * Return the underlying dataset as a List of Uris
     *
     * @return A List of Uris or null if the underlying adapter does not deal in Uri data
     */
    @Nullable
    public List<Uri> getData() {
        return adapter != null && adapter instanceof PhotoUriAdapter ? ((PhotoUriAdapter) adapter).uris : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so only attached grids receive
        // events.
        EventBus.register(this);
    }

    @Produce
    public void onConsumePhotoViewEvent(final PhotoView.PhotoEvent event) {
        if (event.getCode() == 1) {
            if (adapter == null) {
                return;
            }
            if (!(adapter instanceof PhotoUriAdapter)) {
                return;
            }
            final Uri eventUri = event.getUri();
            int removedItemPosition = -1;
            int oldItemCount = ((PhotoUriAdapter) adapter).uris.size();
            final List<Uri> currentUris = ((PhotoUriAdapter) adapter).uris;
            // Removes the first Uri equal to the event's Uri, so later duplicates stay. Removing
            // inside the loop works only because it breaks right away.
            for (int i = 0; i < currentUris.size(); i++) {
                final Uri uri = currentUris.get(i);
                if (uri.equals(eventUri)) {
                    ((PhotoUriAdapter) adapter).uris.remove(uri);
                    removedItemPosition = i;
                    break;
                }
            }
            if (removedItemPosition > -1) {
                adapter.notifyItemRemoved(removedItemPosition);
                final int currentItemCount = ((PhotoUriAdapter) adapter).uris.size() - 1;
                // When the list was full and holds no placeholder, a placeholder is appended at
                // the end.
                if (oldItemCount == maxItems && !((PhotoUriAdapter) adapter).uris.contains(Uri.EMPTY)) {
                    ((PhotoUriAdapter) adapter).uris.add(Uri.EMPTY);
                    // The appended placeholder sits at the last index. Example: maxItems 5 and
                    // five entries with none of them the placeholder; removing one leaves four,
                    // and the placeholder goes in at index 4.
                    final int insertionIndex = ((PhotoUriAdapter) adapter).uris.size() - 1;
                    adapter.notifyItemInserted(insertionIndex);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setDataWithUriList(@Nullable final List<Uri> data) {
        setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 3);
        setLayoutManager(layoutManager);
        // buildItemList copies data, so later changes to the caller's list don't reach the grid.
        // getData returns the live list the adapter uses.
        adapter = new PhotoUriAdapter(buildItemList(data), getContext(), readOnly);
        setAdapter(adapter);
        setNestedScrollingEnabled(false);
    }

    public void setMaxItems(final int maxItems) {
        this.maxItems = maxItems;
    }

    public void setReadOnly(final boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Adapter for string sources. Every row is bound as type 1 with the shared auth token, and the
     * list is used as given, with no placeholder.
     */
    private static class PhotoStringAdapter extends RecyclerView.Adapter<PhotoStringAdapter.PhotoStringViewHolder> {
        private String authToken;
        private Context context;
        private boolean readOnly;
        private List<String> photoStrings;

        public PhotoStringAdapter(final List<String> photoStrings,
                                  final String authToken,
                                  final Context context,
                                  final boolean readOnly) {
            this.photoStrings = photoStrings;
            this.authToken = authToken;
            this.context = context;
            this.readOnly = readOnly;
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoStringViewHolder holder, int position) {
            final String photoString = photoStrings.get(position);
            ((PhotoView) holder.itemView).setPhotoViewType(1);
            ((PhotoView) holder.itemView).setPhoto(photoString);
            ((PhotoView) holder.itemView).setAuthToken(authToken);
        }

        @NonNull
        @Override
        public PhotoStringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final PhotoView photoView = new PhotoView(context);
            photoView.setAuthToken(authToken);
            photoView.setReadOnly(readOnly);
            return new PhotoStringViewHolder(photoView);
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid instead of throwing.
            return photoStrings != null ? photoStrings.size() : 0;
        }

        public class PhotoStringViewHolder extends RecyclerView.ViewHolder {

            public PhotoStringViewHolder(final View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Adapter over the Uri list. The outer class edits its uris field directly and then calls the
     * notify methods.
     */
    private static class PhotoUriAdapter extends RecyclerView.Adapter<PhotoUriAdapter.PhotoUriViewHolder> {
        private Context context;
        private boolean readOnly;
        private List<Uri> uris;

        public PhotoUriAdapter(List<Uri> uris, Context context, final boolean readOnly) {
            this.uris = uris;
            this.context = context;
            this.readOnly = readOnly;
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoUriViewHolder holder, int position) {
            // The placeholder is recognised by identity with Uri.EMPTY and bound as type 0. Any
            // other Uri is bound as type 1.
            final Uri uri = uris.get(position);
            ((PhotoView) holder.itemView).setPhotoViewType(uri != Uri.EMPTY ? 1 : 0);
            ((PhotoView) holder.itemView).setPhoto(uri);
        }

        @NonNull
        @Override
        public PhotoUriViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final PhotoView photoView = new PhotoView(context);
            photoView.setReadOnly(readOnly);
            return new PhotoUriViewHolder(photoView);
        }

        @Override
        public int getItemCount() {
            return uris != null ? uris.size() : 0;
        }

        public class PhotoUriViewHolder extends RecyclerView.ViewHolder {
            public PhotoUriViewHolder(final View itemView) {
                super(itemView);
            }
        }
    }
}
