package com.selmevia.xintoutiao.bean;

import java.util.List;

/**
 * Help entries by class: each class has a name and its questions, each question an HTML answer.
 */
public class HelpQueryBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String classId;
        private String name;
        /**
         * Must be present (may be empty): the screen walks it without a null check.
         */
        private List<ListBeanX> list;

        public String getClassId() {
            return classId;
        }

        public String getName() {
            return name;
        }

        public List<ListBeanX> getList() {
            return list;
        }
    }

    public static class ListBeanX {
        private String id;
        private String classId;
        private String title;
        /**
         * HTML.
         */
        private String content;

        public String getId() {
            return id;
        }

        public String getClassId() {
            return classId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
