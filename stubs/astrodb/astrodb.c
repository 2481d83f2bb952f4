int astrodb_placeholder;
