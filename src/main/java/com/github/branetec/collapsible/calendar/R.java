package com.github.branetec.collapsible.calendar;

public final class R {
    public static final class attr {
        public static final int calendarViewStyle = 2130968671;
        public static final int ccv_allowStateChange = 2130968715;
        public static final int ccv_arrowColor = 2130968716;
        public static final int ccv_boldHeaderText = 2130968717;
        public static final int ccv_boldWeekDayText = 2130968718;
        public static final int ccv_dayTextColor = 2130968719;
        public static final int ccv_disableSwipe = 2130968720;
        public static final int ccv_eventIndicatorColor = 2130968721;
        public static final int ccv_headerTextColor = 2130968722;
        public static final int ccv_nextArrowSrc = 2130968723;
        public static final int ccv_noHeader = 2130968724;
        public static final int ccv_prevArrowSrc = 2130968725;
        public static final int ccv_selectedDayBackgroundColor = 2130968726;
        public static final int ccv_selectedDayTextColor = 2130968727;
        public static final int ccv_showInactiveDays = 2130968728;
        public static final int ccv_smallHeader = 2130968729;
        public static final int ccv_state = 2130968730;
        public static final int ccv_weekDayTextColor = 2130968731;
        public static final int state_current = 2130969100;
    }
    public static final class drawable {
        public static final int bg_indicator = 2131230833;
        public static final int ic_arrow_left = 2131230971;
        public static final int ic_arrow_right = 2131230972;
    }
    public static final class id {
        public static final int day_view_indicator = 2131296427;
        public static final int day_view_text = 2131296428;
        public static final int days = 2131296429;
        public static final int header = 2131296518;
        public static final int month = 2131296615;
        public static final int next = 2131296656;
        public static final int prev = 2131296712;
        public static final int selection_title = 2131296768;
        public static final int title = 2131296855;
        public static final int week = 2131296895;
        public static final int weeks = 2131296896;
    }
    public static final class layout {
        public static final int calendar_layout = 2131492927;
        public static final int day_layout = 2131492958;
        public static final int week_layout = 2131493041;
    }
    public static final class string {
        public static final int time_next = 2131755241;
        public static final int time_prev = 2131755242;
    }
    public static final class style {
        public static final int CalendarStyle = 2131820716;
        public static final int CalendarTheme = 2131820717;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a CollapsibleCalendarView.
         */
        public static final int[] CollapsibleCalendarView = {
                0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008e,
                0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040092,
                0x7f040093, 0x7f040094, 0x7f040095, 0x7f040096,
                0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009a,
                0x7f04009b
        };
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_allowStateChange}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_allowStateChange = 0;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_arrowColor}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_arrowColor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_boldHeaderText}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_boldHeaderText = 2;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_boldWeekDayText}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_boldWeekDayText = 3;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_dayTextColor}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_dayTextColor = 4;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_disableSwipe}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_disableSwipe = 5;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_eventIndicatorColor}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_eventIndicatorColor = 6;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_headerTextColor}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_headerTextColor = 7;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_nextArrowSrc}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_nextArrowSrc = 8;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_noHeader}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_noHeader = 9;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_prevArrowSrc}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_prevArrowSrc = 10;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_selectedDayBackgroundColor}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_selectedDayBackgroundColor = 11;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_selectedDayTextColor}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_selectedDayTextColor = 12;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_showInactiveDays}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_showInactiveDays = 13;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_smallHeader}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_smallHeader = 14;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_state}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_state = 15;
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#ccv_weekDayTextColor}
         * attribute's value can be found in the {@link #CollapsibleCalendarView} array.
         */
        public static final int CollapsibleCalendarView_ccv_weekDayTextColor = 16;
        /**
         * Attributes that can be used with a Day.
         * @see #day_state_current
         */
        public static final int[] day = {
                0x7f04020c
        };
        /**
         * <p>This symbol is the offset where the {@link com.github.branetec.collapsible.calendar.R.attr#state_current}
         * attribute's value can be found in the {@link #day} array.
         */
        public static final int day_state_current = 0;
    }
}
