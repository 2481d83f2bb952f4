/*
 * Collects one day's calendar elements from an Astro source into typed lists, then packs them into
 * the two result objects. loadDailyElements queries Astro for a date and calendar type and routes
 * each returned CalendarElement by its element id, either into a per-kind list or into the single
 * moon and sun fields. buildInauspiciousPeriod and buildPanchang then copy those lists into
 * arrays. The lists are only appended to, so each load adds to what earlier loads stored, and the
 * build methods reflect whatever has been loaded so far.
 */
package calendar;

import com.elvanix.calendar.jnimodel.AbhijitMuhurat;
import com.elvanix.calendar.jnimodel.AmritKaal;
import com.elvanix.calendar.jnimodel.Astro;
import com.elvanix.calendar.jnimodel.BrahmaMuhurat;
import com.elvanix.calendar.jnimodel.CalendarElement;
import com.elvanix.calendar.jnimodel.DurMuhurat;
import com.elvanix.calendar.jnimodel.Gulika;
import com.elvanix.calendar.jnimodel.InauspiciousPeriod;
import com.elvanix.calendar.jnimodel.Karana;
import com.elvanix.calendar.jnimodel.Moon;
import com.elvanix.calendar.jnimodel.Nakshatra;
import com.elvanix.calendar.jnimodel.Panchang;
import com.elvanix.calendar.jnimodel.Rahu;
import com.elvanix.calendar.jnimodel.Sun;
import com.elvanix.calendar.jnimodel.Tithi;
import com.elvanix.calendar.jnimodel.Vaasara;
import com.elvanix.calendar.jnimodel.Varjyam;
import com.elvanix.calendar.jnimodel.Yamaganda;
import com.elvanix.calendar.jnimodel.Yoga;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each raw ArrayList holds only the one model type added for its element id, which is what lets
 * the build methods cast entries without checks.
 */
public final class PanchangBuilder {
   public final Astro astro;
   public final ArrayList abhijitMuhurats;
   public final ArrayList amritKaals;
   public final ArrayList varjyams;
   public final ArrayList brahmaMuhurats;
   public final ArrayList rahus;
   public final ArrayList yamagandas;
   public final ArrayList gulikas;
   public final ArrayList durMuhurats;
   public final ArrayList karanas;
   public final ArrayList nakshatras;
   public final ArrayList tithis;
   public final ArrayList yogas;
   public final ArrayList vaasaras;
   /**
    * moon and sun stay null until an element with id 8 or 14 arrives, and a later element with the
    * same id replaces the earlier one.
    */
   public Moon moon;
   public Sun sun;

   /**
    * Starts with every list empty and sun and moon null; astro is kept for the queries made when
    * loading.
    */
   public PanchangBuilder(Astro astro) {
      this.sun = null;
      this.moon = null;
      this.abhijitMuhurats = new ArrayList();
      this.amritKaals = new ArrayList();
      this.varjyams = new ArrayList();
      this.brahmaMuhurats = new ArrayList();
      this.rahus = new ArrayList();
      this.yamagandas = new ArrayList();
      this.gulikas = new ArrayList();
      this.durMuhurats = new ArrayList();
      this.karanas = new ArrayList();
      this.nakshatras = new ArrayList();
      this.tithis = new ArrayList();
      this.yogas = new ArrayList();
      this.vaasaras = new ArrayList();
      this.astro = astro;
   }

   /**
    * Only year, month, day and calendarType reach the Astro query; panchangElements is read only
    * to build the joined text.
    */
   public final void loadDailyElements(int year, short month, short day, int[] panchangElements, short calendarType) {
      // A null panchangElements throws NullPointerException here, before the query and outside the
      // try, so nothing is loaded.
      int count = panchangElements.length;

      // Comma-separated list of the values; the result is not used further.
      String joined = "";
      // For example, {3, 7} yields "3, 7, " with a trailing separator.
      for(int index = 0; index < count; index++) {
         joined = joined + Integer.toString(panchangElements[index]) + ", ";
      }

      if (joined.trim().endsWith(",")) {
         joined.substring(0, joined.length() - 1);
      }

      // Any exception from the query, from parsing or from a constructor is printed and ends the
      // loop, while elements added before it stay in the lists, so a failure can leave partial
      // results.
      try {
         // Ids not handled below, such as 3, 5, 10 and 11, are skipped without error.
         for (CalendarElement ce : this.astro.getDailyBengaliCalendarElementData(year, month, day, calendarType)) {
            if (ce.getElementId() == 1) {
               this.abhijitMuhurats.add(new AbhijitMuhurat(ce.getStartTime(), ce.getEndTime()));
            } else if (ce.getElementId() == 2) {
               // AmritKaal keeps the element's value as the raw string, unlike the numbered kinds
               // below, which parse it.
               this.amritKaals.add(new AmritKaal(ce.getStartTime(), ce.getEndTime(), ce.getValue()));
            } else if (ce.getElementId() == 4) {
               this.brahmaMuhurats.add(new BrahmaMuhurat(ce.getStartTime(), ce.getEndTime()));
            } else if (ce.getElementId() == 6) {
               this.gulikas.add(new Gulika(ce.getStartTime(), ce.getEndTime()));
            } else if (ce.getElementId() == 7) {
               this.durMuhurats.add(new DurMuhurat(ce.getStartTime(), ce.getEndTime()));
            } else if (ce.getElementId() == 8) {
               this.moon = new Moon(ce.getStartTime(), ce.getEndTime());
            } else if (ce.getElementId() == 9) {
               // Rahu, like Sun further down, also receives the element's date.
               this.rahus.add(new Rahu(ce.getDate(), ce.getStartTime(), ce.getEndTime()));
            } else if (ce.getElementId() == 12) {
               this.varjyams.add(new Varjyam(ce.getStartTime(), ce.getEndTime()));
            } else if (ce.getElementId() == 13) {
               this.yamagandas.add(new Yamaganda(ce.getStartTime(), ce.getEndTime()));
            } else if (ce.getElementId() == 14) {
               this.sun = new Sun(ce.getDate(), ce.getStartTime(), ce.getEndTime());
            } else if (ce.getElementId() == 15) {
               // The value is parsed as an int and narrowed to short, so values outside the short
               // range wrap; non-numeric text raises NumberFormatException, which the catch below
               // handles.
               this.karanas.add(new Karana((short)Integer.parseInt(ce.getValue()), ce.getStartTime(), ce.getEndTime()));
            } else if (ce.getElementId() == 16) {
               this.nakshatras.add(new Nakshatra((short)Integer.parseInt(ce.getValue()), ce.getStartTime(), ce.getEndTime()));
            } else if (ce.getElementId() == 17) {
               // The parsed number serves as both the tithi number and the flag source; for
               // example, 20 gives a tithi numbered 20 with flag 0.
               int number = Integer.parseInt(ce.getValue());
               // Last argument is 1 for numbers below 15, otherwise 0.
               this.tithis.add(new Tithi((short)number, ce.getStartTime(), ce.getEndTime(), (short)(number >= 15 ? 0 : 1)));
            } else if (ce.getElementId() == 18) {
               this.vaasaras.add(new Vaasara((short)Integer.parseInt(ce.getValue()), ce.getStartTime(), ce.getEndTime()));
            } else if (ce.getElementId() == 19) {
               this.yogas.add(new Yoga((short)Integer.parseInt(ce.getValue()), ce.getStartTime(), ce.getEndTime()));
            }
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Copies the five inauspicious lists into arrays of exactly their size, in insertion order; an
    * empty list gives a zero-length array rather than null.
    */
   public final InauspiciousPeriod buildInauspiciousPeriod() {
      DurMuhurat[] durMuhurats = new DurMuhurat[this.durMuhurats.size()];
      int i = 0;

      Iterator iterator;
      for(iterator = this.durMuhurats.iterator(); iterator.hasNext(); ++i) {
         DurMuhurat durMuhurat = (DurMuhurat)iterator.next();
         durMuhurats[i] = durMuhurat;
      }

      Gulika[] gulikas = new Gulika[this.gulikas.size()];
      iterator = this.gulikas.iterator();

      Gulika gulika;
      // The store sits in the loop's update clause, and i is reset to 0 for each new array.
      for(i = 0; iterator.hasNext(); gulikas[i++] = gulika) {
         gulika = (Gulika)iterator.next();
      }

      Rahu[] rahus = new Rahu[this.rahus.size()];
      iterator = this.rahus.iterator();

      Rahu rahu;
      for(i = 0; iterator.hasNext(); rahus[i++] = rahu) {
         rahu = (Rahu)iterator.next();
      }

      Varjyam[] varjyams = new Varjyam[this.varjyams.size()];
      iterator = this.varjyams.iterator();

      Varjyam varjyam;
      for(i = 0; iterator.hasNext(); varjyams[i++] = varjyam) {
         varjyam = (Varjyam)iterator.next();
      }

      Yamaganda[] yamagandas = new Yamaganda[this.yamagandas.size()];
      iterator = this.yamagandas.iterator();

      Yamaganda yamaganda;
      for(i = 0; iterator.hasNext(); yamagandas[i++] = yamaganda) {
         yamaganda = (Yamaganda)iterator.next();
      }

      return new InauspiciousPeriod(durMuhurats, gulikas, rahus, varjyams, yamagandas);
   }

   /**
    * Packs karanas, nakshatras, tithis, vaasaras and yogas the same way; moon, sun and the
    * abhijit, amrit and brahma lists are not passed to either result object.
    */
   public final Panchang buildPanchang() {
      Karana[] karanas = new Karana[this.karanas.size()];
      int i = 0;

      Iterator iterator;
      for(iterator = this.karanas.iterator(); iterator.hasNext(); ++i) {
         Karana karana = (Karana)iterator.next();
         karanas[i] = karana;
      }

      Nakshatra[] nakshatras = new Nakshatra[this.nakshatras.size()];
      iterator = this.nakshatras.iterator();

      Nakshatra nakshatra;
      for(i = 0; iterator.hasNext(); nakshatras[i++] = nakshatra) {
         nakshatra = (Nakshatra)iterator.next();
      }

      Tithi[] tithis = new Tithi[this.tithis.size()];
      iterator = this.tithis.iterator();

      Tithi tithi;
      for(i = 0; iterator.hasNext(); tithis[i++] = tithi) {
         tithi = (Tithi)iterator.next();
      }

      Vaasara[] vaasaras = new Vaasara[this.vaasaras.size()];
      iterator = this.vaasaras.iterator();

      Vaasara vaasara;
      for(i = 0; iterator.hasNext(); vaasaras[i++] = vaasara) {
         vaasara = (Vaasara)iterator.next();
      }

      Yoga[] yogas = new Yoga[this.yogas.size()];
      iterator = this.yogas.iterator();

      Yoga yoga;
      for(i = 0; iterator.hasNext(); yogas[i++] = yoga) {
         yoga = (Yoga)iterator.next();
      }

      return new Panchang(karanas, nakshatras, tithis, vaasaras, yogas);
   }
}
