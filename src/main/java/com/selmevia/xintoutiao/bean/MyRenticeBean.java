/*
 * Holds a list of per-record counts and amounts as plain mutable objects. The outer class adds one
 * list of MyListBean entries to whatever BaseBean provides. Each entry is a flat record of int
 * counters plus string ids and timestamps, read and written one field at a time through matching
 * getters and setters. No method computes or checks anything: totals such as totalEarning or
 * totalContribution are stored as given, not summed from the task fields, so whoever fills an
 * entry must keep them consistent. Instances share no state and need no call order, though the
 * list is null until setList runs.
 */
package com.selmevia.xintoutiao.bean;

import java.util.List;

/**
 * Adds only a list field to BaseBean and declares no constructor, so a new instance starts with
 * that list set to null.
 */
public class MyRenticeBean extends BaseBean {

    /**
     * Starts as null, not as an empty list, so code that iterates getList() must handle null; an
     * empty list, once set, is kept as it is.
     */
    private List<MyListBean> list;

    /**
     * Returns the stored reference itself rather than a copy, so changes made to the returned list
     * show up in this bean.
     */
    public List<MyListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list without copying or checking it; null is accepted, and later edits
     * the caller makes to that list stay visible through getList().
     */
    public void setList(List<MyListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry needs no outer instance and can be created on its own; with no
     * declared constructor, each field starts at its default until its setter is called.
     */
    public static class MyListBean {

        /**
         * Every counter is an int, so it holds values from -2147483648 to 2147483647 and takes
         * negatives or any other value without checks; an entry whose setter for advTaskNum is
         * never called reports 0, which cannot be told apart from a real zero.
         */
        private int advTaskContribution;
        /**
         * This field and its accessor pair keep this exact spelling, as sysTaskEarnig does; a
         * rename must change the field, getAdvTaskEarnig, setAdvTaskEarnig and toString together.
         */
        private int advTaskEarnig;
        private int advTaskNum;
        /**
         * Dates and times are kept as raw strings with no parsing or format check, so nothing here
         * ties createDate to createTime or updateTime; an unset string is null.
         */
        private String createDate;
        private String createTime;
        private int discipleEarning;
        private int earning;
        private int freezeEarning;
        private int gobackTaskContribution;
        /**
         * The id is a String, and this class has no equals or hashCode of its own, so two entries
         * holding the same id are still distinct objects in sets and maps.
         */
        private String id;
        private int inviteEarning;
        private int inviteNum;
        private String mobile;
        private int rebateEarning;
        private int sysTaskContribution;
        private int sysTaskEarnig;
        /**
         * Tasks 1 to 6 each have a Contribution, Earning and Num trio, but task 7 further down has
         * only Earning and Num, so code looping over task numbers cannot treat all seven the same
         * way.
         */
        private int task1Contribution;
        private int task1Earning;
        private int task1Num;
        private int task2Contribution;
        private int task2Earning;
        private int task2Num;
        private int task3Contribution;
        private int task3Earning;
        private int task3Num;
        private int task4Contribution;
        private int task4Earning;
        private int task4Num;
        private int task5Contribution;
        private int task5Earning;
        private int task5Num;
        private int task6Contribution;
        private int task6Earning;
        private int task6Num;
        private int task7Earning;
        private int task7Num;
        /**
         * Stored directly, not derived: setting task1Contribution to 3 and task2Contribution to 4
         * leaves totalContribution at whatever was last set, or 0 if it was never set.
         */
        private int totalContribution;
        /**
         * Likewise independent of the per-task, invite, rebate and disciple earnings; no setter
         * updates it as a side effect.
         */
        private int totalEarning;
        private String updateTime;
        private int withdrawEarning;

        /**
         * The accessors that follow come in getter and setter pairs, in an order unrelated to the
         * field declarations, and each pair reads or writes exactly one field with no side
         * effects.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getTask2Num() {
            return task2Num;
        }

        public void setTask2Num(int task2Num) {
            this.task2Num = task2Num;
        }

        public int getTotalContribution() {
            return totalContribution;
        }

        public void setTotalContribution(int totalContribution) {
            this.totalContribution = totalContribution;
        }

        public int getTask1Earning() {
            return task1Earning;
        }

        public void setTask1Earning(int task1Earning) {
            this.task1Earning = task1Earning;
        }

        public int getTask6Contribution() {
            return task6Contribution;
        }

        public void setTask6Contribution(int task6Contribution) {
            this.task6Contribution = task6Contribution;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getInviteEarning() {
            return inviteEarning;
        }

        public void setInviteEarning(int inviteEarning) {
            this.inviteEarning = inviteEarning;
        }

        public int getTask2Earning() {
            return task2Earning;
        }

        public void setTask2Earning(int task2Earning) {
            this.task2Earning = task2Earning;
        }

        public int getTask1Num() {
            return task1Num;
        }

        public void setTask1Num(int task1Num) {
            this.task1Num = task1Num;
        }

        public int getAdvTaskNum() {
            return advTaskNum;
        }

        public void setAdvTaskNum(int advTaskNum) {
            this.advTaskNum = advTaskNum;
        }

        public int getWithdrawEarning() {
            return withdrawEarning;
        }

        public void setWithdrawEarning(int withdrawEarning) {
            this.withdrawEarning = withdrawEarning;
        }

        public int getTotalEarning() {
            return totalEarning;
        }

        public void setTotalEarning(int totalEarning) {
            this.totalEarning = totalEarning;
        }

        public int getTask3Contribution() {
            return task3Contribution;
        }

        public void setTask3Contribution(int task3Contribution) {
            this.task3Contribution = task3Contribution;
        }

        public int getTask3Earning() {
            return task3Earning;
        }

        public void setTask3Earning(int task3Earning) {
            this.task3Earning = task3Earning;
        }

        public int getAdvTaskEarnig() {
            return advTaskEarnig;
        }

        public void setAdvTaskEarnig(int advTaskEarnig) {
            this.advTaskEarnig = advTaskEarnig;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getTask4Num() {
            return task4Num;
        }

        public void setTask4Num(int task4Num) {
            this.task4Num = task4Num;
        }

        public int getGobackTaskContribution() {
            return gobackTaskContribution;
        }

        public void setGobackTaskContribution(int gobackTaskContribution) {
            this.gobackTaskContribution = gobackTaskContribution;
        }

        public int getTask6Num() {
            return task6Num;
        }

        public void setTask6Num(int task6Num) {
            this.task6Num = task6Num;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getRebateEarning() {
            return rebateEarning;
        }

        public void setRebateEarning(int rebateEarning) {
            this.rebateEarning = rebateEarning;
        }

        public int getSysTaskEarnig() {
            return sysTaskEarnig;
        }

        public void setSysTaskEarnig(int sysTaskEarnig) {
            this.sysTaskEarnig = sysTaskEarnig;
        }

        public int getTask4Earning() {
            return task4Earning;
        }

        public void setTask4Earning(int task4Earning) {
            this.task4Earning = task4Earning;
        }

        public int getAdvTaskContribution() {
            return advTaskContribution;
        }

        public void setAdvTaskContribution(int advTaskContribution) {
            this.advTaskContribution = advTaskContribution;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(int inviteNum) {
            this.inviteNum = inviteNum;
        }

        public int getTask6Earning() {
            return task6Earning;
        }

        public void setTask6Earning(int task6Earning) {
            this.task6Earning = task6Earning;
        }

        public int getSysTaskContribution() {
            return sysTaskContribution;
        }

        public void setSysTaskContribution(int sysTaskContribution) {
            this.sysTaskContribution = sysTaskContribution;
        }

        public int getTask1Contribution() {
            return task1Contribution;
        }

        public void setTask1Contribution(int task1Contribution) {
            this.task1Contribution = task1Contribution;
        }

        public int getTask3Num() {
            return task3Num;
        }

        public void setTask3Num(int task3Num) {
            this.task3Num = task3Num;
        }

        public int getEarning() {
            return earning;
        }

        public void setEarning(int earning) {
            this.earning = earning;
        }

        public int getTask4Contribution() {
            return task4Contribution;
        }

        public void setTask4Contribution(int task4Contribution) {
            this.task4Contribution = task4Contribution;
        }

        public int getFreezeEarning() {
            return freezeEarning;
        }

        public void setFreezeEarning(int freezeEarning) {
            this.freezeEarning = freezeEarning;
        }

        public int getTask5Num() {
            return task5Num;
        }

        public void setTask5Num(int task5Num) {
            this.task5Num = task5Num;
        }

        public int getTask5Earning() {
            return task5Earning;
        }

        public void setTask5Earning(int task5Earning) {
            this.task5Earning = task5Earning;
        }

        public int getTask7Num() {
            return task7Num;
        }

        public void setTask7Num(int task7Num) {
            this.task7Num = task7Num;
        }

        public int getDiscipleEarning() {
            return discipleEarning;
        }

        public void setDiscipleEarning(int discipleEarning) {
            this.discipleEarning = discipleEarning;
        }

        public int getTask7Earning() {
            return task7Earning;
        }

        public void setTask7Earning(int task7Earning) {
            this.task7Earning = task7Earning;
        }

        public int getTask2Contribution() {
            return task2Contribution;
        }

        public void setTask2Contribution(int task2Contribution) {
            this.task2Contribution = task2Contribution;
        }

        public int getTask5Contribution() {
            return task5Contribution;
        }

        public void setTask5Contribution(int task5Contribution) {
            this.task5Contribution = task5Contribution;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Builds one line that names every field with its value. Strings are wrapped in single
         * quotes and ints are printed bare, so id "a1" with task2Num 5 gives id='a1' and
         * task2Num=5, and an unset string shows as createTime='null'.
         */
        @Override
        public String toString() {
            // Fields appear in accessor order, not declaration order, and a newly added field is
            // printed only if it is also appended here.
            return "MyListBean{" +
                    "createTime='" + createTime + '\'' +
                    ", task2Num=" + task2Num +
                    ", totalContribution=" + totalContribution +
                    ", task1Earning=" + task1Earning +
                    ", task6Contribution=" + task6Contribution +
                    ", id='" + id + '\'' +
                    ", inviteEarning=" + inviteEarning +
                    ", task2Earning=" + task2Earning +
                    ", task1Num=" + task1Num +
                    ", advTaskNum=" + advTaskNum +
                    ", withdrawEarning=" + withdrawEarning +
                    ", totalEarning=" + totalEarning +
                    ", task3Contribution=" + task3Contribution +
                    ", task3Earning=" + task3Earning +
                    ", advTaskEarnig=" + advTaskEarnig +
                    ", createDate='" + createDate + '\'' +
                    ", task4Num=" + task4Num +
                    ", gobackTaskContribution=" + gobackTaskContribution +
                    ", task6Num=" + task6Num +
                    ", updateTime='" + updateTime + '\'' +
                    ", rebateEarning=" + rebateEarning +
                    ", sysTaskEarnig=" + sysTaskEarnig +
                    ", task4Earning=" + task4Earning +
                    ", advTaskContribution=" + advTaskContribution +
                    ", inviteNum=" + inviteNum +
                    ", task6Earning=" + task6Earning +
                    ", sysTaskContribution=" + sysTaskContribution +
                    ", task1Contribution=" + task1Contribution +
                    ", task3Num=" + task3Num +
                    ", earning=" + earning +
                    ", task4Contribution=" + task4Contribution +
                    ", freezeEarning=" + freezeEarning +
                    ", task5Num=" + task5Num +
                    ", task5Earning=" + task5Earning +
                    ", task7Num=" + task7Num +
                    ", discipleEarning=" + discipleEarning +
                    ", task7Earning=" + task7Earning +
                    ", task2Contribution=" + task2Contribution +
                    ", task5Contribution=" + task5Contribution +
                    ", mobile='" + mobile + '\'' +
                    '}';
        }
    }
}
