package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import java.util.ArrayList;
import java.util.List;

/**
 * Modello di vista per conteggio, titolo, visibilità e contenuto.
 */
public class ListViewModel {
    /**
     * count is boxed as ObservableField<Integer>. The constructor always sets it from an int, so
     * it is never null after building.
     */
    public final ObservableField<Integer> count = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableInt visibility = new ObservableInt();
    /**
     * items is a plain public list, not observable. Adding to it or replacing it does not notify
     * bound views.
     */
    public List<LabelViewModel> items = new ArrayList<>();

    private void setTitle(final String title) {
        this.title.set(title);
    }

    public List<LabelViewModel> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getItems.
     */
    public void setItems(final List<LabelViewModel> items) {
        this.items = items;
    }

    public void setCount(final int count) {
        this.count.set(count);
    }

    public void setVisibility(final int visibility) {
        this.visibility.set(visibility);
    }

    /**
     * Private: instances come only from ListBuilder. An unset visibility stays 0, which equals
     * View.VISIBLE, and an unset title stays null.
     */
    private ListViewModel(final ListBuilder listBuilder) {
        setCount(listBuilder.count);
        setTitle(listBuilder.title);
        setItems(listBuilder.items);
        setVisibility(listBuilder.visibility);
    }

    /** Builder per creare un {@code ListViewModel}. */
    public static final class ListBuilder {
        private int count;
        private String title;
        private List<LabelViewModel> items = new ArrayList<>();
        private int visibility;

        public ListBuilder() {
        }



        /**
         * Imposta nel builder il conteggio.
         * <br>
         *
         * @param count
         *            conteggio
         */
        public ListBuilder withCount(final int count) {
            this.count = count;
            return this;
        }

        /**
         * Imposta nel builder le entry.
         * <br>
         *
         * @param items
         *            entry
         */
        public ListBuilder withItems(final List<LabelViewModel> items) {
            // A null list is stored as is, replacing the empty default, and getItems then returns
            // null.
            this.items = items;
            return this;
        }

        /**
         * Imposta nel builder la visibilità.
         * <br>
         *
         * @param visibility
         *            visibilità
         */
        public ListBuilder withVisibility(final int visibility) {
            this.visibility = visibility;
            return this;
        }

        /**
         * Imposta nel builder il titolo.
         * <br>
         *
         * @param title
         *            titolo
         */
        public ListBuilder withTitle(final String title) {
            this.title = title;
            return this;
        }

        /**
         * Genera l'istanza del {@link ListViewModel}.
         * <br>
         */
        public ListViewModel build() {
            return new ListViewModel(this);
        }
    }
}
