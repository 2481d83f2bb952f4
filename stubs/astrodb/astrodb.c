/*
 * Stand-in for "astrodb", the app maker's native calendar engine, which no registry serves.
 * It is a plain replacement that lets the app run: the records the app makes keep their init
 * arguments, and Astro's queries compute, for Kolkata (22.57 N, 88.36 E, UTC+5:30) and with low
 * precision, sunrise and sunset, sun and moon longitudes from their mean motions, tithi,
 * nakshatra, yoga, karana and vaasara with their times, the panchika periods, four calendar dates
 * a day and the month's festivals from a small rule table. Calendar system 1 takes the Lahiri
 * ayanamsa and system 2 the Raman one.
 */
#include <jni.h>
#include <math.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>

#define PKG "com/elvanix/calendar/jnimodel/"
#define J(T, cls, m) JNIEXPORT T JNICALL Java_com_elvanix_calendar_jnimodel_##cls##_##m
#define LAT 22.57
#define LON 88.36
#define TZ 5.5

/* ---- records: numbers and global references, in the order init received them ---- */

typedef struct { int n; jlong num[10]; jobject obj[10]; } rec;
#define REC(p) ((rec *)(intptr_t)(p))

/* kinds has one letter an argument: O an object, J a jlong, I a short or boolean */
static jlong keep(JNIEnv *e, const char *kinds, ...) {
    rec *r = calloc(1, sizeof(rec));
    va_list ap;
    va_start(ap, kinds);
    for (; kinds[r->n]; r->n++) {
        if (kinds[r->n] == 'O') {
            jobject o = va_arg(ap, jobject);
            r->obj[r->n] = o ? (*e)->NewGlobalRef(e, o) : NULL;
        } else {
            r->num[r->n] = kinds[r->n] == 'J' ? va_arg(ap, jlong) : va_arg(ap, int);
        }
    }
    va_end(ap);
    return (jlong)(intptr_t)r;
}

static void drop(JNIEnv *e, jlong p) {
    rec *r = REC(p);
    for (int i = 0; i < r->n; i++) {
        if (r->obj[i]) (*e)->DeleteGlobalRef(e, r->obj[i]);
    }
    free(r);
}

#define DEL(cls) J(void, cls, do_1delete)(JNIEnv *e, jclass c, jlong p) { drop(e, p); }
#define OBJ(cls, m, i) J(jobject, cls, do_1##m)(JNIEnv *e, jclass c, jlong p) { return (*e)->NewLocalRef(e, REC(p)->obj[i]); }
#define NUM(cls, m, T, i) J(T, cls, do_1##m)(JNIEnv *e, jclass c, jlong p) { return (T)REC(p)->num[i]; }
#define S jstring
#define A jobjectArray

J(jlong, Festival, init)(JNIEnv *e, jclass c, jlong id, S name, S path, S tr, jshort type, jshort group, jboolean icon, jshort dateType, jshort holiday, S date) {
    return keep(e, "JOOOIIIIIO", id, name, path, tr, type, group, icon, dateType, holiday, date);
}
NUM(Festival, getId, jlong, 0) OBJ(Festival, getName, 1) OBJ(Festival, getTranslation, 3) NUM(Festival, getGroup, jshort, 5)
NUM(Festival, hasIcon, jboolean, 6) NUM(Festival, getHolidayType, jshort, 8) OBJ(Festival, getDate, 9) DEL(Festival)

#define DATE_RECORD(cls) \
    J(jlong, cls, init)(JNIEnv *e, jclass c, jshort id, S astro, S iso) { return keep(e, "IOO", id, astro, iso); } \
    NUM(cls, getCalendarId, jshort, 0) OBJ(cls, getAstroDate, 1) OBJ(cls, getGregorianDate, 2) DEL(cls)
DATE_RECORD(CalendarDate) DATE_RECORD(BengaliDate) DATE_RECORD(ShakaSamvat) DATE_RECORD(Purnimanta) DATE_RECORD(IndianCivilDate)

J(jlong, BengaliCalendarDate, init)(JNIEnv *e, jclass c, A b, A s, A p, A i) { return keep(e, "OOOO", b, s, p, i); }
OBJ(BengaliCalendarDate, getBengaliDate, 0) DEL(BengaliCalendarDate)

J(jlong, CalendarElement, init)(JNIEnv *e, jclass c, jshort id, S value, S start, S end, S date) {
    return keep(e, "IOOOO", id, value, start, end, date);
}
NUM(CalendarElement, getElementId, jshort, 0) OBJ(CalendarElement, getValue, 1) OBJ(CalendarElement, getStartTime, 2)
OBJ(CalendarElement, getEndTime, 3) OBJ(CalendarElement, getDate, 4) DEL(CalendarElement)

J(jlong, PanchikaElement, init)(JNIEnv *e, jclass c, jshort id, jshort isDay, S date, S name, S start, S end, S extra) {
    return keep(e, "IIOOOOO", id, isDay, date, name, start, end, extra);
}
NUM(PanchikaElement, getElementId, jshort, 0) NUM(PanchikaElement, getIsDay, jshort, 1) OBJ(PanchikaElement, getStartTime, 4)
OBJ(PanchikaElement, getEndTime, 5) OBJ(PanchikaElement, getExtra, 6) DEL(PanchikaElement)

J(jlong, Sun, init)(JNIEnv *e, jclass c, S date, S rise, S set) { return keep(e, "OOO", date, rise, set); }
OBJ(Sun, getDate, 0) OBJ(Sun, getSunrise, 1) OBJ(Sun, getSunset, 2) DEL(Sun)
J(jlong, Moon, init)(JNIEnv *e, jclass c, S rise, S set) { return keep(e, "OO", rise, set); }
OBJ(Moon, getMoonrise, 0) OBJ(Moon, getMoonset, 1) DEL(Moon)
J(jlong, Rahu, init)(JNIEnv *e, jclass c, S date, S start, S end) { return keep(e, "OOO", date, start, end); }
DEL(Rahu)
J(jlong, Tithi, init)(JNIEnv *e, jclass c, jshort id, S start, S end, jshort paksha) { return keep(e, "IOOI", id, start, end, paksha); }
NUM(Tithi, getId, jshort, 0) OBJ(Tithi, getStartTime, 1) OBJ(Tithi, getEndTime, 2) NUM(Tithi, getPaksha, jshort, 3) DEL(Tithi)

#define ID_PERIOD(cls) \
    J(jlong, cls, init)(JNIEnv *e, jclass c, jshort id, S start, S end) { return keep(e, "IOO", id, start, end); } \
    NUM(cls, getId, jshort, 0) OBJ(cls, getStartTime, 1) OBJ(cls, getEndTime, 2) DEL(cls)
ID_PERIOD(Nakshatra) ID_PERIOD(Yoga) ID_PERIOD(Karana) ID_PERIOD(Vaasara)

/* periods that PanchangBuilder makes only for element ids this stand-in never sends */
#define PERIOD(cls) J(jlong, cls, init)(JNIEnv *e, jclass c, S start, S end) { return keep(e, "OO", start, end); } DEL(cls)
PERIOD(AbhijitMuhurat) PERIOD(BrahmaMuhurat) PERIOD(Gulika) PERIOD(DurMuhurat) PERIOD(Varjyam) PERIOD(Yamaganda)
J(jlong, AmritKaal, init)(JNIEnv *e, jclass c, S start, S end, S value) { return keep(e, "OOO", start, end, value); }
DEL(AmritKaal)

J(jlong, Panchang, init)(JNIEnv *e, jclass c, A k, A n, A t, A v, A y) { return keep(e, "OOOOO", k, n, t, v, y); }
OBJ(Panchang, getKarana, 0) OBJ(Panchang, getNakshatra, 1) OBJ(Panchang, getTithi, 2) OBJ(Panchang, getVaasara, 3)
OBJ(Panchang, getYoga, 4) DEL(Panchang)
J(jlong, InauspiciousPeriod, init)(JNIEnv *e, jclass c, A d, A g, A r, A v, A y) { return keep(e, "OOOOO", d, g, r, v, y); }
OBJ(InauspiciousPeriod, getRahu, 2) DEL(InauspiciousPeriod)

/* ---- time: t counts days from 2000-01-01 12:00 UT, n counts local dates from 1970-01-01 ---- */

static double rad(double d) { return d * M_PI / 180; }
static double norm(double d) { d = fmod(d, 360); return d < 0 ? d + 360 : d; }
static double around(double d) { d = norm(d); return d >= 180 ? d - 360 : d; }

static long days_from_civil(long y, int m, int d) {
    y -= m <= 2;
    long era = (y >= 0 ? y : y - 399) / 400, yoe = y - era * 400;
    long doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
    return era * 146097 + yoe * 365 + yoe / 4 - yoe / 100 + doy - 719468;
}

static void civil_from_days(long z, int *y, int *m, int *d) {
    z += 719468;
    long era = (z >= 0 ? z : z - 146096) / 146097, doe = z - era * 146097;
    long yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365, doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
    long mp = (5 * doy + 2) / 153;
    *d = (int)(doy - (153 * mp + 2) / 5 + 1);
    *m = (int)(mp < 10 ? mp + 3 : mp - 9);
    *y = (int)(yoe + era * 400 + (*m <= 2));
}

/* local midnight that starts date n */
static double midnight(long n) { return n - 10957.5 - TZ / 24; }

static void date_text(char *buf, long n) {
    int y, m, d;
    civil_from_days(n, &y, &m, &d);
    sprintf(buf, "%04d-%02d-%02d", y, m, d);
}

static void time_text(char *buf, double t) {
    double local = t + 10957.5 + TZ / 24;
    long n = (long)floor(local), s = lround((local - n) * 86400);
    if (s >= 86400) { n++; s -= 86400; }
    date_text(buf, n);
    sprintf(buf + 10, " %02ld:%02ld:%02ld", s / 3600, s / 60 % 60, s % 60);
}

/* ---- sun and moon ---- */

static double sun_longitude(double t) {
    double g = rad(357.529 + 0.98560028 * t);
    return norm(280.459 + 0.98564736 * t + 1.915 * sin(g) + 0.020 * sin(2 * g));
}

static double moon_longitude(double t) {
    double l = 218.316 + 13.176396 * t, mm = rad(134.963 + 13.064993 * t), ms = rad(357.529 + 0.98560028 * t);
    double dd = rad(297.850 + 12.190749 * t), f = rad(93.272 + 13.229350 * t);
    return norm(l + 6.289 * sin(mm) + 1.274 * sin(2 * dd - mm) + 0.658 * sin(2 * dd) + 0.214 * sin(2 * mm)
                - 0.186 * sin(ms) - 0.114 * sin(2 * f));
}

/* Lahiri for system 1, Raman for any other, both moving 50.29" a year */
static double ayanamsa(double t, int sys) { return (sys == 1 ? 23.853 : 22.410) + 0.0000382 * t; }

/* rise (dir -1) or set (dir 1) of the sun's upper limb on date n */
static double sun_event(long n, int dir) {
    double t = midnight(n) + 0.5;
    for (int i = 0; i < 3; i++) {
        double l = rad(sun_longitude(t)), eps = rad(23.439 - 0.0000004 * t);
        double ra = atan2(cos(eps) * sin(l), cos(l)) * 180 / M_PI, dec = asin(sin(eps) * sin(l));
        double gmst = 280.46061837 + 360.98564736629 * t;
        double h0 = acos((sin(rad(-0.833)) - sin(rad(LAT)) * sin(dec)) / (cos(rad(LAT)) * cos(dec))) * 180 / M_PI;
        t = t - around(gmst + LON - ra) / 360.985647 + dir * h0 / 360.985647;
    }
    return t;
}

static double elongation(double t) { return norm(moon_longitude(t) - sun_longitude(t)); }

/* kind 0 tithi 0-29, 1 nakshatra 0-26, 2 yoga 0-26, else karana 0-10 */
static int element(int kind, double t, int sys) {
    double a = ayanamsa(t, sys), el = elongation(t);
    int h = (int)(el / 6);
    switch (kind) {
        case 0: return (int)(el / 12);
        case 1: return (int)(norm(moon_longitude(t) - a) / (360.0 / 27));
        case 2: return (int)(norm(sun_longitude(t) + moon_longitude(t) - 2 * a) / (360.0 / 27));
        default: return h == 0 ? 10 : h >= 57 ? h - 50 : (h - 1) % 7;
    }
}

/* the moment, before (dir -1) or after (dir 1) t, where the element's value changes */
static double element_edge(int kind, double t, int sys, int dir) {
    int v = element(kind, t, sys);
    double a = t, b = t;
    while (element(kind, b, sys) == v) { a = b; b += dir / 48.0; }
    for (int i = 0; i < 24; i++) {
        double m = (a + b) / 2;
        if (element(kind, m, sys) == v) a = m; else b = m;
    }
    return (a + b) / 2;
}

/* sidereal sign 0 (Aries) to 11 of the sun */
static int sun_sign(double t, int sys) { return (int)(norm(sun_longitude(t) - ayanamsa(t, sys)) / 30); }

/* amanta lunar month 1 (Chaitra) to 12 at t: from the sun's sign at the new moon before */
static int lunar_month(double t) {
    double nm = t - elongation(t) / 12.190749;
    for (int i = 0; i < 3; i++) nm -= around(elongation(nm)) / 12.190749;
    return (sun_sign(nm, 1) + 1) % 12 + 1;
}

/* Bengali solar month 1 (Boishakh) to 12 and its day: a month starts on the first date whose
   midnight finds the sun in the new sign */
static void bengali_date(long n, int *month, int *day) {
    int s = sun_sign(midnight(n), 1);
    *day = 1;
    while (sun_sign(midnight(n - *day), 1) == s) (*day)++;
    *month = s + 1;
}

/* ---- building Java objects ---- */

typedef struct { jobject item[200]; int n; } list;

static void add(JNIEnv *e, list *l, const char *cls, const char *sig, ...) {
    jclass k = (*e)->FindClass(e, cls);
    va_list ap;
    va_start(ap, sig);
    l->item[l->n++] = (*e)->NewObjectV(e, k, (*e)->GetMethodID(e, k, "<init>", sig), ap);
    va_end(ap);
    (*e)->DeleteLocalRef(e, k);
}

static jobjectArray array(JNIEnv *e, list *l, const char *cls) {
    jclass k = (*e)->FindClass(e, cls);
    jobjectArray a = (*e)->NewObjectArray(e, l->n, k, NULL);
    for (int i = 0; i < l->n; i++) {
        (*e)->SetObjectArrayElement(e, a, i, l->item[i]);
        (*e)->DeleteLocalRef(e, l->item[i]);
    }
    return a;
}

static jstring str(JNIEnv *e, const char *s) { return (*e)->NewStringUTF(e, s); }

#define STR "Ljava/lang/String;"
#define SSS "(" STR STR STR ")V"

/* ---- Astro ---- */

J(jlong, Astro, init)(JNIEnv *e, jclass c, S path, S iso) { return keep(e, "OO", path, iso); }
DEL(Astro)

static void add_calendar_date(JNIEnv *e, list *l, int id, const char *astro, const char *iso) {
    add(e, l, PKG "CalendarDate", "(S" STR STR ")V", (jshort)id, str(e, astro), str(e, iso));
}

/* Bengali (14), Shaka (11), Purnimanta (9) and Indian national civil (2) dates of date n */
static void calendar_dates(JNIEnv *e, list *l, long n) {
    int y, m, d, bm, bd, ly, lm;
    char iso[16], astro[40];
    civil_from_days(n, &y, &m, &d);
    date_text(iso, n);
    bengali_date(n, &bm, &bd);
    sprintf(astro, "%d-%d-%d", y - (m >= 4 && bm <= 9 ? 593 : 594), bm, bd);
    add_calendar_date(e, l, 14, astro, iso);
    double rise = sun_event(n, -1);
    int tithi = element(0, rise, 1), month = lunar_month(rise), before_new_year = m <= 4 && month >= 10;
    sprintf(astro, "%d-%d-%d", y - 78 - before_new_year, month, tithi + 1);
    add_calendar_date(e, l, 11, astro, iso);
    sprintf(astro, "%d-%d-%d", y + 57 - before_new_year, tithi >= 15 ? month % 12 + 1 : month, tithi + 1);
    add_calendar_date(e, l, 9, astro, iso);
    /* the civil year starts on March 22, or March 21 in a Gregorian leap year */
    ly = y;
    for (;;) {
        int leap = (ly % 4 == 0 && ly % 100 != 0) || ly % 400 == 0;
        long day = n - days_from_civil(ly, 3, leap ? 21 : 22);
        if (day < 0) { ly--; continue; }
        for (lm = 1; day >= (lm == 1 ? (leap ? 31 : 30) : lm <= 6 ? 31 : 30); lm++) {
            day -= lm == 1 ? (leap ? 31 : 30) : lm <= 6 ? 31 : 30;
        }
        sprintf(astro, "%d-%d-%ld", ly - 78, lm, day + 1);
        break;
    }
    add_calendar_date(e, l, 2, astro, iso);
}

J(A, Astro, do_1getCalendarDatesOfTheDay)(JNIEnv *e, jclass c, jlong p, jint y, jshort m, jshort d) {
    list l = {.n = 0};
    calendar_dates(e, &l, days_from_civil(y, m, d));
    return array(e, &l, PKG "CalendarDate");
}

static int month_days(int y, int m) { return (int)(days_from_civil(y + (m == 12), m % 12 + 1, 1) - days_from_civil(y, m, 1)); }

J(A, Astro, do_1getCalendarDatesOfTheMonth)(JNIEnv *e, jclass c, jlong p, jint y, jshort m) {
    list l = {.n = 0};
    for (int d = 1; d <= month_days(y, m); d++) calendar_dates(e, &l, days_from_civil(y, m, d));
    return array(e, &l, PKG "CalendarDate");
}

J(A, Astro, do_1getSunOfTheMonth)(JNIEnv *e, jclass c, jlong p, jint y, jshort m) {
    list l = {.n = 0};
    char date[16], rise[24], set[24];
    for (int d = 1; d <= month_days(y, m); d++) {
        long n = days_from_civil(y, m, d);
        date_text(date, n);
        time_text(rise, sun_event(n, -1));
        time_text(set, sun_event(n, 1));
        add(e, &l, PKG "Sun", SSS, str(e, date), str(e, rise), str(e, set));
    }
    return array(e, &l, PKG "Sun");
}

static void add_element(JNIEnv *e, list *l, int id, int value, double start, double end, const char *date) {
    char v[8], s[24], f[24];
    sprintf(v, "%d", value);
    time_text(s, start);
    time_text(f, end);
    add(e, l, PKG "CalendarElement", "(S" STR STR STR STR ")V", (jshort)id, str(e, v), str(e, s), str(e, f), str(e, date));
}

/* weekday 0 (Sunday) to 6 of date n */
static int weekday(long n) { return (int)(((n + 4) % 7 + 7) % 7); }

J(A, Astro, do_1getDailyBengaliCalendarElementData)(JNIEnv *e, jclass c, jlong p, jint y, jshort m, jshort d, jshort sys) {
    static const int rahu_part[] = {7, 1, 6, 4, 5, 3, 2};
    static const int ids[] = {17, 16, 19, 15};
    list l = {.n = 0};
    char date[16];
    long n = days_from_civil(y, m, d);
    double rise = sun_event(n, -1), set = sun_event(n, 1), next = sun_event(n + 1, -1), part = (set - rise) / 8;
    double shift = elongation(rise) / 360;
    date_text(date, n);
    add_element(e, &l, 14, 14, rise, set, date);
    add_element(e, &l, 8, 8, rise + shift, set + shift, date);
    add_element(e, &l, 9, 9, rise + rahu_part[weekday(n)] * part, rise + (rahu_part[weekday(n)] + 1) * part, date);
    add_element(e, &l, 18, weekday(n), rise, next, date);
    /* each tithi, nakshatra, yoga and karana that runs between this sunrise and the next */
    for (int k = 0; k < 4; k++) {
        /* only the first one's start is searched; each later one starts where the one before ends */
        for (double t = rise, start = element_edge(k, rise, sys, -1); t < next;) {
            double end = element_edge(k, t, sys, 1);
            add_element(e, &l, ids[k], element(k, t, sys), start, end, date);
            start = end;
            t = end + 1.0 / 1440;
        }
    }
    return array(e, &l, PKG "CalendarElement");
}

static void add_panchika(JNIEnv *e, list *l, int id, int day, const char *date, const char *name, double start, double end) {
    char s[24], f[24];
    time_text(s, start);
    time_text(f, end);
    add(e, l, PKG "PanchikaElement", "(SS" STR STR STR STR STR ")V", (jshort)id, (jshort)day, str(e, date), str(e, name),
        str(e, s), str(e, f), str(e, id == 2 ? name : ""));
}

/* Day and night each fall into eight parts; the stand-in's table of the part, 0 to 7, of each
   period by weekday: kaal vela, baar vela and kaal ratri (id 2), then amrita (1) and mahendra (3)
   yoga by day and by night. */
J(A, Astro, do_1getDailyBengaliPanchikaElementData)(JNIEnv *e, jclass c, jlong p, jint y, jshort m, jshort d, jshort sys) {
    static const int kaal_vela[] = {4, 1, 5, 2, 6, 3, 7}, baar_vela[] = {3, 6, 1, 4, 7, 2, 5}, kaal_ratri[] = {5, 3, 1, 6, 4, 2, 0};
    list l = {.n = 0};
    char date[16];
    long n = days_from_civil(y, m, d);
    int w = weekday(n);
    double rise = sun_event(n, -1), set = sun_event(n, 1), next = sun_event(n + 1, -1);
    double day = (set - rise) / 8, night = (next - set) / 8;
    date_text(date, n);
    add_panchika(e, &l, 2, 1, date, "Kaal Vela", rise + kaal_vela[w] * day, rise + (kaal_vela[w] + 1) * day);
    add_panchika(e, &l, 2, 1, date, "Baar Vela", rise + baar_vela[w] * day, rise + (baar_vela[w] + 1) * day);
    add_panchika(e, &l, 2, 0, date, "Kaal Ratri", set + kaal_ratri[w] * night, set + (kaal_ratri[w] + 1) * night);
    add_panchika(e, &l, 1, 1, date, "Amrita Yoga", rise + (w + 2) % 8 * day, rise + ((w + 2) % 8 + 1) * day);
    add_panchika(e, &l, 1, 0, date, "Amrita Yoga", set + (w + 5) % 8 * night, set + ((w + 5) % 8 + 1) * night);
    add_panchika(e, &l, 3, 1, date, "Mahendra Yoga", rise + (w + 4) % 8 * day, rise + ((w + 4) % 8 + 1) * day);
    add_panchika(e, &l, 3, 0, date, "Mahendra Yoga", set + (w + 1) % 8 * night, set + ((w + 1) % 8 + 1) * night);
    return array(e, &l, PKG "PanchikaElement");
}

/* A festival falls on a Bengali solar date (solar 1: month, day) or on the tithi (0-29) at sunrise
   of a lunar month (solar 0: month 1-12, or 0 for every month). Groups 1 and 2 are festivals, the
   others vrats; holiday 2 is a public holiday. */
static const struct { long id; const char *name, *bengali; int solar, month, day, group, holiday, icon; } festivals[] = {
    {179, "Poila Boishakh", "পয়লা বৈশাখ", 1, 1, 1, 1, 2, 1},
    {1, "Rabindra Jayanti", "রবীন্দ্র জয়ন্তী", 1, 1, 25, 2, 2, 0},
    {2, "Makar Sankranti", "মকর সংক্রান্তি", 1, 10, 1, 2, 1, 0},
    {3, "Jamai Shashthi", "জামাই ষষ্ঠী", 0, 3, 5, 2, 1, 0},
    {4, "Janmashtami", "জন্মাষ্টমী", 0, 5, 22, 1, 2, 0},
    {180, "Bijoya Dashami", "বিজয়া দশমী", 0, 7, 9, 1, 2, 1},
    {5, "Kojagari Lakshmi Puja", "কোজাগরী লক্ষ্মী পূজা", 0, 7, 14, 1, 2, 0},
    {6, "Kali Puja", "কালী পূজা", 0, 7, 29, 1, 2, 0},
    {7, "Saraswati Puja", "সরস্বতী পূজা", 0, 11, 4, 1, 2, 0},
    {8, "Maha Shivaratri", "মহা শিবরাত্রি", 0, 11, 28, 1, 2, 0},
    {9, "Dol Purnima", "দোল পূর্ণিমা", 0, 12, 14, 1, 2, 0},
    {10, "Ekadashi", "একাদশী", 0, 0, 10, 3, 1, 0},
    {11, "Ekadashi", "একাদশী", 0, 0, 25, 3, 1, 0},
    {12, "Purnima", "পূর্ণিমা", 0, 0, 14, 4, 1, 0},
    {13, "Amavasya", "অমাবস্যা", 0, 0, 29, 4, 1, 0},
};

J(A, Astro, do_1getFestivalsByMonth)(JNIEnv *e, jclass c, jlong p, jint y, jshort m) {
    list l = {.n = 0};
    char date[16];
    for (int d = 1; d <= month_days(y, m); d++) {
        long n = days_from_civil(y, m, d);
        double rise = sun_event(n, -1);
        int bm, bd, tithi = element(0, rise, 1), month = lunar_month(rise);
        bengali_date(n, &bm, &bd);
        date_text(date, n);
        for (size_t i = 0; i < sizeof festivals / sizeof festivals[0]; i++) {
            int solar = festivals[i].solar;
            if (solar ? festivals[i].month == bm && festivals[i].day == bd
                      : (festivals[i].month == 0 || festivals[i].month == month) && festivals[i].day == tithi) {
                add(e, &l, PKG "Festival", "(J" STR STR STR "SSZSS" STR ")V", (jlong)festivals[i].id,
                    str(e, festivals[i].name), str(e, ""), str(e, festivals[i].bengali), (jshort)1,
                    (jshort)festivals[i].group, (jboolean)festivals[i].icon, (jshort)(solar ? 1 : 2),
                    (jshort)festivals[i].holiday, str(e, date));
            }
        }
    }
    return array(e, &l, PKG "Festival");
}
