/*
 * Holds a member's task counters (news, video, adv, novel and several numbered type counts), all
 * as Strings, plus one nested MakeMoneryItemBean holding an int earning with its day, type and
 * config id. The nested class is an inner, non-static class, so each instance is tied to an
 * enclosing MakeMoneryBean. The bean does no parsing or validation, so String counts can be null
 * or non-numeric.
 */
package com.selmevia.xintoutiao.bean;

public class MakeMoneryBean {
    /**
     * This count has accessors but is left out of toString.
     */
    private String type6Count;
    private String memberId;
    private String configId;
    private String newsTaskCount;
    private String videoTaskCount;
    private String advTaskCount;
    private String novelTaskCount;
    /**
     * The numbered counts skip type 103; only 101, 102, 104, 105 and 106 are held.
     */
    private String type101Count;
    private String type102Count;
    private String type104Count;
    private String type105Count;
    private String type106Count;
    /**
     * Null until set. The getter returns the stored inner object itself.
     */
    private MakeMoneryItemBean dayTypeEarning;

    public String getType6Count() {
        return type6Count;
    }

    public void setType6Count(String type6Count) {
        this.type6Count = type6Count;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getNewsTaskCount() {
        return newsTaskCount;
    }

    public void setNewsTaskCount(String newsTaskCount) {
        this.newsTaskCount = newsTaskCount;
    }

    public String getVideoTaskCount() {
        return videoTaskCount;
    }

    public void setVideoTaskCount(String videoTaskCount) {
        this.videoTaskCount = videoTaskCount;
    }

    public String getAdvTaskCount() {
        return advTaskCount;
    }

    public void setAdvTaskCount(String advTaskCount) {
        this.advTaskCount = advTaskCount;
    }

    public String getNovelTaskCount() {
        return novelTaskCount;
    }

    public void setNovelTaskCount(String novelTaskCount) {
        this.novelTaskCount = novelTaskCount;
    }

    public String getType101Count() {
        return type101Count;
    }

    public void setType101Count(String type101Count) {
        this.type101Count = type101Count;
    }

    public String getType102Count() {
        return type102Count;
    }

    public void setType102Count(String type102Count) {
        this.type102Count = type102Count;
    }

    public String getType104Count() {
        return type104Count;
    }

    public void setType104Count(String type104Count) {
        this.type104Count = type104Count;
    }

    public String getType105Count() {
        return type105Count;
    }

    public void setType105Count(String type105Count) {
        this.type105Count = type105Count;
    }

    public String getType106Count() {
        return type106Count;
    }

    public void setType106Count(String type106Count) {
        this.type106Count = type106Count;
    }

    public MakeMoneryItemBean getDayTypeEarning() {
        return dayTypeEarning;
    }

    public void setDayTypeEarning(MakeMoneryItemBean dayTypeEarning) {
        this.dayTypeEarning = dayTypeEarning;
    }

    /**
     * Prints every field except type6Count, and includes the nested item's own string.
     */
    @Override
    public String toString() {
        return "MakeMoneryBean{" +
                "memberId='" + memberId + '\'' +
                ", configId='" + configId + '\'' +
                ", newsTaskCount='" + newsTaskCount + '\'' +
                ", videoTaskCount='" + videoTaskCount + '\'' +
                ", advTaskCount='" + advTaskCount + '\'' +
                ", novelTaskCount='" + novelTaskCount + '\'' +
                ", type101Count='" + type101Count + '\'' +
                ", type102Count='" + type102Count + '\'' +
                ", type104Count='" + type104Count + '\'' +
                ", type105Count='" + type105Count + '\'' +
                ", type106Count='" + type106Count + '\'' +
                ", dayTypeEarning=" + dayTypeEarning +
                '}';
    }

    /**
     * Non-static, so it keeps an implicit reference to its enclosing MakeMoneryBean. Creating one
     * needs an outer instance, as in outer.new MakeMoneryItemBean(), from code in this package.
     */
    public class MakeMoneryItemBean {
        /**
         * Unlike the String counts in the outer class, earning is an int and reads 0 when never
         * set.
         */
        private int earning;
        private String memberId;
        /**
         * The day is kept as an unparsed String.
         */
        private String day;
        /**
         * Primitive int, so an unset type reads 0.
         */
        private int type;
        private String configId;

        /**
         * The package-private no-arg constructor leaves every field at its default: 0 for the ints
         * and null for the Strings.
         */
        MakeMoneryItemBean() {
        }

        public int getEarning() {
            return earning;
        }

        public void setEarning(int earning) {
            this.earning = earning;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getConfigId() {
            return configId;
        }

        public void setConfigId(String configId) {
            this.configId = configId;
        }

        /**
         * Prints all five fields, ints without quotes and Strings quoted.
         */
        @Override
        public String toString() {
            return "MakeMoneryItemBean{" +
                    "earning=" + earning +
                    ", memberId='" + memberId + '\'' +
                    ", day='" + day + '\'' +
                    ", type=" + type +
                    ", configId='" + configId + '\'' +
                    '}';
        }
    }
}
