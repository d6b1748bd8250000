/*
 * Holds an income summary: a success flag, member id, overall earning, news and video task counts,
 * and two nested snapshots for today and yesterday. The amounts and counts are all Strings, so any
 * arithmetic or comparison must first parse them and handle null when a field was never set. The
 * two nested classes are static, so they can be created without an enclosing InComeBean. The
 * getters return the same nested objects they store, so edits made through them change this bean.
 */
package com.selmevia.xintoutiao.bean;

public class InComeBean {
    /**
     * Primitive flag, so it reads false when never set, the same as an explicit failure.
     */
    private boolean success;
    private String memberId;
    /**
     * Kept as a String like every other amount here; it is not computed from the today or
     * yesterday totals in this class.
     */
    private String earning;
    /**
     * The two task counts are Strings too, and they are separate from the per-task counts inside
     * the daily snapshots.
     */
    private String newsTaskNum;
    private String videoTaskNum;
    /**
     * Both snapshots stay null until set, so callers must check them before reading any nested
     * field.
     */
    private TodayDataBean todayData;
    private YesterdayData yesterdayData;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getNewsTaskNum() {
        return newsTaskNum;
    }

    public void setNewsTaskNum(String newsTaskNum) {
        this.newsTaskNum = newsTaskNum;
    }

    public String getVideoTaskNum() {
        return videoTaskNum;
    }

    public void setVideoTaskNum(String videoTaskNum) {
        this.videoTaskNum = videoTaskNum;
    }

    public TodayDataBean getTodayData() {
        return todayData;
    }

    public void setTodayData(TodayDataBean todayData) {
        this.todayData = todayData;
    }

    public YesterdayData getYesterdayData() {
        return yesterdayData;
    }

    public void setYesterdayData(YesterdayData yesterdayData) {
        this.yesterdayData = yesterdayData;
    }

    /**
     * Includes each snapshot's own toString, or the text null when a snapshot is absent.
     */
    @Override
    public String toString() {
        return "InComeBean{" +
                "success=" + success +
                ", memberId='" + memberId + '\'' +
                ", earning='" + earning + '\'' +
                ", newsTaskNum='" + newsTaskNum + '\'' +
                ", videoTaskNum='" + videoTaskNum + '\'' +
                ", todayData=" + todayData +
                ", yesterdayData=" + yesterdayData +
                '}';
    }

    /**
     * Yesterday's snapshot has the same per-task counts and earnings as TodayDataBean, with two
     * differences: it adds updateTime, and it has no task6Num while still keeping task6Earning.
     */
    public static class YesterdayData {
        /**
         * Kept as an unparsed String; nothing here reads or formats it.
         */
        private String updateTime;
        /**
         * Counts exist for tasks 1, 2, 5 and 7 only, while earnings also cover task 6.
         */
        private String task2Num;
        private String task1Num;
        private String task5Num;
        private String task7Num;
        private String inviteNum;
        private String inviteEarning;
        private String task1Earning;
        private String task2Earning;
        private String task5Earning;
        private String task6Earning;
        private String task7Earning;
        private String discipleEarning;
        /**
         * Stored as it is set, not summed from the task, invite and disciple earnings in this
         * class.
         */
        private String totalEarning;

        /**
         * The accessors follow a different order from the field declarations; the order has no
         * effect on behavior.
         */
        public String getTask2Num() {
            return task2Num;
        }

        public void setTask2Num(String task2Num) {
            this.task2Num = task2Num;
        }

        public String getInviteEarning() {
            return inviteEarning;
        }

        public void setInviteEarning(String inviteEarning) {
            this.inviteEarning = inviteEarning;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getDiscipleEarning() {
            return discipleEarning;
        }

        public void setDiscipleEarning(String discipleEarning) {
            this.discipleEarning = discipleEarning;
        }

        public String getTask1Earning() {
            return task1Earning;
        }

        public void setTask1Earning(String task1Earning) {
            this.task1Earning = task1Earning;
        }

        public String getTask1Num() {
            return task1Num;
        }

        public void setTask1Num(String task1Num) {
            this.task1Num = task1Num;
        }

        public String getTask2Earning() {
            return task2Earning;
        }

        public void setTask2Earning(String task2Earning) {
            this.task2Earning = task2Earning;
        }

        public String getTotalEarning() {
            return totalEarning;
        }

        public void setTotalEarning(String totalEarning) {
            this.totalEarning = totalEarning;
        }

        public String getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(String inviteNum) {
            this.inviteNum = inviteNum;
        }

        public String getTask6Earning() {
            return task6Earning;
        }

        public void setTask6Earning(String task6Earning) {
            this.task6Earning = task6Earning;
        }

        public String getTask5Num() {
            return task5Num;
        }

        public void setTask5Num(String task5Num) {
            this.task5Num = task5Num;
        }

        public String getTask5Earning() {
            return task5Earning;
        }

        public void setTask5Earning(String task5Earning) {
            this.task5Earning = task5Earning;
        }

        public String getTask7Num() {
            return task7Num;
        }

        public void setTask7Num(String task7Num) {
            this.task7Num = task7Num;
        }

        public String getTask7Earning() {
            return task7Earning;
        }

        public void setTask7Earning(String task7Earning) {
            this.task7Earning = task7Earning;
        }

        /**
         * All fourteen fields are printed, in accessor order rather than declaration order.
         */
        @Override
        public String toString() {
            return "YesterdayData{" +
                    "task2Num='" + task2Num + '\'' +
                    ", inviteEarning='" + inviteEarning + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", discipleEarning='" + discipleEarning + '\'' +
                    ", task1Earning='" + task1Earning + '\'' +
                    ", task1Num='" + task1Num + '\'' +
                    ", task2Earning='" + task2Earning + '\'' +
                    ", totalEarning='" + totalEarning + '\'' +
                    ", inviteNum='" + inviteNum + '\'' +
                    ", task6Earning='" + task6Earning + '\'' +
                    ", task5Num='" + task5Num + '\'' +
                    ", task5Earning='" + task5Earning + '\'' +
                    ", task7Num='" + task7Num + '\'' +
                    ", task7Earning='" + task7Earning + '\'' +
                    '}';
        }
    }

    /**
     * Today's snapshot has task6Num, which YesterdayData lacks, and has no updateTime. Any code
     * that reads both snapshots the same way has to allow for those two fields.
     */
    public static class TodayDataBean {
        private String task2Num;
        private String inviteNum;
        private String task6Num;
        private String task1Num;
        private String inviteEarning;
        private String task1Earning;
        private String task2Earning;
        private String task6Earning;
        /**
         * As in the other snapshot, each count and earning is a String that may be null if never
         * set.
         */
        private String task5Num;
        private String task5Earning;
        private String task7Num;
        private String task7Earning;
        private String discipleEarning;
        /**
         * Stored on its own and never computed from the other earnings.
         */
        private String totalEarning;

        public String getTask2Num() {
            return task2Num;
        }

        public void setTask2Num(String task2Num) {
            this.task2Num = task2Num;
        }

        public String getInviteEarning() {
            return inviteEarning;
        }

        public void setInviteEarning(String inviteEarning) {
            this.inviteEarning = inviteEarning;
        }

        public String getDiscipleEarning() {
            return discipleEarning;
        }

        public void setDiscipleEarning(String discipleEarning) {
            this.discipleEarning = discipleEarning;
        }

        public String getTask1Earning() {
            return task1Earning;
        }

        public void setTask1Earning(String task1Earning) {
            this.task1Earning = task1Earning;
        }

        public String getTask1Num() {
            return task1Num;
        }

        public void setTask1Num(String task1Num) {
            this.task1Num = task1Num;
        }

        public String getTask2Earning() {
            return task2Earning;
        }

        public void setTask2Earning(String task2Earning) {
            this.task2Earning = task2Earning;
        }

        public String getTotalEarning() {
            return totalEarning;
        }

        public void setTotalEarning(String totalEarning) {
            this.totalEarning = totalEarning;
        }

        public String getTask6Num() {
            return task6Num;
        }

        public void setTask6Num(String task6Num) {
            this.task6Num = task6Num;
        }

        public String getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(String inviteNum) {
            this.inviteNum = inviteNum;
        }

        public String getTask6Earning() {
            return task6Earning;
        }

        public void setTask6Earning(String task6Earning) {
            this.task6Earning = task6Earning;
        }

        public String getTask5Num() {
            return task5Num;
        }

        public void setTask5Num(String task5Num) {
            this.task5Num = task5Num;
        }

        public String getTask5Earning() {
            return task5Earning;
        }

        public void setTask5Earning(String task5Earning) {
            this.task5Earning = task5Earning;
        }

        public String getTask7Num() {
            return task7Num;
        }

        public void setTask7Num(String task7Num) {
            this.task7Num = task7Num;
        }

        public String getTask7Earning() {
            return task7Earning;
        }

        public void setTask7Earning(String task7Earning) {
            this.task7Earning = task7Earning;
        }

        /**
         * All fourteen fields are printed, in accessor order; task6Num appears here but not in
         * YesterdayData's string.
         */
        @Override
        public String toString() {
            return "TodayDataBean{" +
                    "task2Num='" + task2Num + '\'' +
                    ", inviteEarning='" + inviteEarning + '\'' +
                    ", discipleEarning='" + discipleEarning + '\'' +
                    ", task1Earning='" + task1Earning + '\'' +
                    ", task1Num='" + task1Num + '\'' +
                    ", task2Earning='" + task2Earning + '\'' +
                    ", totalEarning='" + totalEarning + '\'' +
                    ", task6Num='" + task6Num + '\'' +
                    ", inviteNum='" + inviteNum + '\'' +
                    ", task6Earning='" + task6Earning + '\'' +
                    ", task5Num='" + task5Num + '\'' +
                    ", task5Earning='" + task5Earning + '\'' +
                    ", task7Num='" + task7Num + '\'' +
                    ", task7Earning='" + task7Earning + '\'' +
                    '}';
        }
    }
}
