/*
 * Holds monthly inspection statistics: totals, times, safety and quantity counts and their rates
 * for the current period, each paired with a last-prefixed value for the earlier period, plus five
 * per-day series of DayNumber entries. All scalar figures are doubles defaulting to 0.0, and the
 * lists stay null until set. The bean and its DayNumber entries implement Serializable, so a whole
 * bean can be written with Java serialization as long as the list objects assigned to it are
 * serializable too.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

public class QualityMothBean implements Serializable {

    private DayNumber dayNumber;
    private double lastTotal;
    private double lastSafetyCounttRate;
    private double times;
    private double safetyCount;
    private double total;
    private double quantityCount;
    private double lastQuantityCountRate;
    private double quantityCountRate;
    private double lastTimes;
    private double safetyCounttRate;
    private double lastQuantityCount;
    private double lastSafetyCount;
    /**
     * Each series is a list of date-and-count pairs; nothing here sorts them or checks that a date
     * appears only once.
     */
    private List<DayNumber> lastMonthTotalCount;
    private List<DayNumber> dayQuantityCount;
    private List<DayNumber> daySafetyCount;
    private List<DayNumber> monthtotalCount;
    private List<DayNumber> dayTotal;

    public double getLastQuantityCountRate() {
        return lastQuantityCountRate;
    }

    public void setLastQuantityCountRate(double lastQuantityCountRate) {
        this.lastQuantityCountRate = lastQuantityCountRate;
    }

    public double getSafetyCount() {
        return safetyCount;
    }

    public void setSafetyCount(double safetyCount) {
        this.safetyCount = safetyCount;
    }

    public double getLastQuantityCount() {
        return lastQuantityCount;
    }

    public void setLastQuantityCount(double lastQuantityCount) {
        this.lastQuantityCount = lastQuantityCount;
    }

    public List<DayNumber> getDaySafetyCount() {
        return daySafetyCount;
    }

    public void setDaySafetyCount(List<DayNumber> daySafetyCount) {
        this.daySafetyCount = daySafetyCount;
    }

    public double getQuantityCount() {
        return quantityCount;
    }

    public void setQuantityCount(double quantityCount) {
        this.quantityCount = quantityCount;
    }

    public List<DayNumber> getDayTotal() {
        return dayTotal;
    }

    public void setDayTotal(List<DayNumber> dayTotal) {
        this.dayTotal = dayTotal;
    }

    public double getLastTotal() {
        return lastTotal;
    }

    public void setLastTotal(double lastTotal) {
        this.lastTotal = lastTotal;
    }


    public double getLastSafetyCounttRate() {
        return lastSafetyCounttRate;
    }

    public void setLastSafetyCounttRate(double lastSafetyCounttRate) {
        this.lastSafetyCounttRate = lastSafetyCounttRate;
    }

    public double getQuantityCountRate() {
        return quantityCountRate;
    }

    public void setQuantityCountRate(double quantityCountRate) {
        this.quantityCountRate = quantityCountRate;
    }

    public double getLastTimes() {
        return lastTimes;
    }

    public void setLastTimes(double lastTimes) {
        this.lastTimes = lastTimes;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTimes() {
        return times;
    }

    public void setTimes(double times) {
        this.times = times;
    }

    public List<DayNumber> getLastMonthTotalCount() {
        return lastMonthTotalCount;
    }

    public void setLastMonthTotalCount(List<DayNumber> lastMonthTotalCount) {
        this.lastMonthTotalCount = lastMonthTotalCount;
    }

    public List<DayNumber> getDayQuantityCount() {
        return dayQuantityCount;
    }

    public void setDayQuantityCount(List<DayNumber> dayQuantityCount) {
        this.dayQuantityCount = dayQuantityCount;
    }

    public double getLastSafetyCount() {
        return lastSafetyCount;
    }

    /**
     * Takes an int while the field and its getter are double, so setLastSafetyCount(3) stores 3.0;
     * a fractional value must be cast first, which drops its fraction.
     */
    public void setLastSafetyCount(int lastSafetyCount) {
        this.lastSafetyCount = lastSafetyCount;
    }

    public double getSafetyCounttRate() {
        return safetyCounttRate;
    }

    /**
     * This int overload and the double one below write the same field, and Java picks by argument
     * type: setSafetyCounttRate(5) runs this one and stores 5.0, while setSafetyCounttRate(55.7)
     * runs the double one.
     */
    public void setSafetyCounttRate(int safetyCounttRate) {
        this.safetyCounttRate = safetyCounttRate;
    }

    public void setSafetyCounttRate(double safetyCounttRate) {
        this.safetyCounttRate = safetyCounttRate;
    }

    public List<DayNumber> getMonthtotalCount() {
        return monthtotalCount;
    }

    public void setMonthtotalCount(List<DayNumber> monthtotalCount) {
        this.monthtotalCount = monthtotalCount;
    }

    /**
     * Inner, non-static class, so each instance holds a hidden reference to a QualityMothBean;
     * outside code must create it as bean.new DayNumber(), and serializing a DayNumber also writes
     * that enclosing bean.
     */
    public class DayNumber implements Serializable {
        /**
         * inspectCount : 4
         * inspectDate : 1
         */

        private int inspectCount;
        /**
         * An entry never set reads a null date and a count of 0.
         */
        private String inspectDate;

        public String getInspectDate() {
            return inspectDate;
        }

        public void setInspectDate(String inspectDate) {
            this.inspectDate = inspectDate;
        }

        public int getInspectCount() {
            return inspectCount;
        }

        public void setInspectCount(int inspectCount) {
            this.inspectCount = inspectCount;
        }
    }
}
