/*
 * Wraps a list of schedule item view models; the constructor is private, so instances come from
 * ScheduleListBuilder.
 */
package com.zennevia.cra.widget.model;

import java.util.List;

public class ScheduleListViewModel {
    private List<ScheduleItemViewModel> items;

    public List<ScheduleItemViewModel> getItems() {
        return items;
    }

    public void setItems(final List<ScheduleItemViewModel> items) {
        this.items = items;
    }

    private ScheduleListViewModel(final ScheduleListBuilder scheduleListBuilder) {
        setItems(scheduleListBuilder.items);
    }

    public static final class ScheduleListBuilder {
        private List<ScheduleItemViewModel> items;

        public ScheduleListBuilder() {
        }

        /**
         * Keeps the list reference as given, so later changes to the caller's list show through
         * getItems, and items stays null if this is never called.
         */
        public ScheduleListBuilder withItems(final List<ScheduleItemViewModel> items) {
            this.items = items;
            return this;
        }

        public ScheduleListViewModel build() {
            return new ScheduleListViewModel(this);
        }
    }
}
