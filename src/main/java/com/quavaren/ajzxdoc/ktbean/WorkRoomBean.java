/*
 * Models a response made of a numeric code, a message and a data payload. The payload nests a
 * doctor team with member entries, a list of to-do items, and a list of service entries that each
 * carry an info block. Every class is a plain holder with one getter and one setter per field and
 * no logic. Each nested class is static, so it can be created without an enclosing instance, which
 * lets a reflection-based mapper build it. Field names stay in upper case as they stand, so a
 * mapper that binds by field name links each one to a key spelled the same way. Absent ints read
 * as 0, and absent lists or objects read as null.
 */
package com.quavaren.ajzxdoc.ktbean;

import java.util.List;

public class WorkRoomBean {


    /**
     * The code is stored as received and nothing here checks it, so callers decide which values
     * mean success before reading data.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds three int fields plus the team, to-do and service parts, and each part is null when
     * the source leaves it out.
     */
    public static class DataBean {
        private int SHOW_CLEARBUTTON;
        /**
         * This TYPE is separate from SERVICEMANAGEBean.TYPE, because each nested class keeps its
         * own field.
         */
        private int TYPE;
        private int TODO_NUM;
        private DOCTORTEAMBean DOCTOR_TEAM;
        /**
         * Getters return the stored lists directly, so changes made through them alter this
         * object, and the lists stay null until set.
         */
        private List<UNDEALBean> UNDEAL;
        private List<SERVICEMANAGEBean> SERVICEMANAGE;

        public int getSHOW_CLEARBUTTON() {
            return SHOW_CLEARBUTTON;
        }

        public void setSHOW_CLEARBUTTON(int SHOW_CLEARBUTTON) {
            this.SHOW_CLEARBUTTON = SHOW_CLEARBUTTON;
        }

        public int getTYPE() {
            return TYPE;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }

        public int getTODO_NUM() {
            return TODO_NUM;
        }

        public void setTODO_NUM(int TODO_NUM) {
            this.TODO_NUM = TODO_NUM;
        }

        public DOCTORTEAMBean getDOCTOR_TEAM() {
            return DOCTOR_TEAM;
        }

        public void setDOCTOR_TEAM(DOCTORTEAMBean DOCTOR_TEAM) {
            this.DOCTOR_TEAM = DOCTOR_TEAM;
        }

        public List<UNDEALBean> getUNDEAL() {
            return UNDEAL;
        }

        public void setUNDEAL(List<UNDEALBean> UNDEAL) {
            this.UNDEAL = UNDEAL;
        }

        public List<SERVICEMANAGEBean> getSERVICEMANAGE() {
            return SERVICEMANAGE;
        }

        public void setSERVICEMANAGE(List<SERVICEMANAGEBean> SERVICEMANAGE) {
            this.SERVICEMANAGE = SERVICEMANAGE;
        }

        /**
         * Holds a STATUS int together with the list of team members.
         */
        public static class DOCTORTEAMBean {
            private int STATUS;
            private List<TEAMINFOBean> TEAM_INFO;

            public int getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(int STATUS) {
                this.STATUS = STATUS;
            }

            public List<TEAMINFOBean> getTEAM_INFO() {
                return TEAM_INFO;
            }

            public void setTEAM_INFO(List<TEAMINFOBean> TEAM_INFO) {
                this.TEAM_INFO = TEAM_INFO;
            }

            /**
             * Describes one team member: the id, picture and name are strings, while the two
             * participation flags and DOCTOR_TITLE are ints.
             */
            public static class TEAMINFOBean {
                private String DOCTOR_ID;
                private String HEAD_PIC;
                private String DOCTOR_NAME;
                private int IS_JOIN_FOLLOW;
                private int IS_JOIN_CONSULTATION;
                private int DOCTOR_TITLE;

                public String getDOCTOR_ID() {
                    return DOCTOR_ID;
                }

                public void setDOCTOR_ID(String DOCTOR_ID) {
                    this.DOCTOR_ID = DOCTOR_ID;
                }

                public String getHEAD_PIC() {
                    return HEAD_PIC;
                }

                public void setHEAD_PIC(String HEAD_PIC) {
                    this.HEAD_PIC = HEAD_PIC;
                }

                public String getDOCTOR_NAME() {
                    return DOCTOR_NAME;
                }

                public void setDOCTOR_NAME(String DOCTOR_NAME) {
                    this.DOCTOR_NAME = DOCTOR_NAME;
                }

                public int getDOCTOR_TITLE() {
                    return DOCTOR_TITLE;
                }

                public void setDOCTOR_TITLE(int DOCTOR_TITLE) {
                    this.DOCTOR_TITLE = DOCTOR_TITLE;
                }

                public int getIS_JOIN_FOLLOW() {
                    return IS_JOIN_FOLLOW;
                }

                /**
                 * The parameter name is lowercase, and Java names are case-sensitive, so it
                 * differs from the field and the plain assignment needs no "this." prefix. The
                 * same applies to setIS_JOIN_CONSULTATION below.
                 */
                public void setIS_JOIN_FOLLOW(int is_join_follow) {
                    IS_JOIN_FOLLOW = is_join_follow;
                }

                public int getIS_JOIN_CONSULTATION() {
                    return IS_JOIN_CONSULTATION;
                }

                public void setIS_JOIN_CONSULTATION(int is_join_consultation) {
                    IS_JOIN_CONSULTATION = is_join_consultation;
                }
            }
        }

        public static class UNDEALBean {
            private String TODO_ID;
            private int TODO_TYPE;
            private String FOREIGN_KEY;
            private String TODO_CONTENT;
            private int IS_COMPLETE;
            private int IS_OVER;
            /**
             * Kept as a raw string with no parsing or format check here, so any date handling is
             * left to the caller.
             */
            private String CREAT_TIME;

            public String getTODO_ID() {
                return TODO_ID;
            }

            public void setTODO_ID(String TODO_ID) {
                this.TODO_ID = TODO_ID;
            }

            public int getTODO_TYPE() {
                return TODO_TYPE;
            }

            public void setTODO_TYPE(int TODO_TYPE) {
                this.TODO_TYPE = TODO_TYPE;
            }

            public String getFOREIGN_KEY() {
                return FOREIGN_KEY;
            }

            public void setFOREIGN_KEY(String FOREIGN_KEY) {
                this.FOREIGN_KEY = FOREIGN_KEY;
            }

            public String getTODO_CONTENT() {
                return TODO_CONTENT;
            }

            public void setTODO_CONTENT(String TODO_CONTENT) {
                this.TODO_CONTENT = TODO_CONTENT;
            }

            public int getIS_COMPLETE() {
                return IS_COMPLETE;
            }

            public void setIS_COMPLETE(int IS_COMPLETE) {
                this.IS_COMPLETE = IS_COMPLETE;
            }

            public int getIS_OVER() {
                return IS_OVER;
            }

            public void setIS_OVER(int IS_OVER) {
                this.IS_OVER = IS_OVER;
            }

            public String getCREAT_TIME() {
                return CREAT_TIME;
            }

            public void setCREAT_TIME(String CREAT_TIME) {
                this.CREAT_TIME = CREAT_TIME;
            }
        }

        /**
         * Pairs the entry's own TYPE code with an INFO block, and INFO is null when absent, so
         * check getINFO() before reading its fields.
         */
        public static class SERVICEMANAGEBean {
            private int TYPE;
            private INFOBean INFO;

            public int getTYPE() {
                return TYPE;
            }

            public void setTYPE(int TYPE) {
                this.TYPE = TYPE;
            }

            public INFOBean getINFO() {
                return INFO;
            }

            public void setINFO(INFOBean INFO) {
                this.INFO = INFO;
            }

            /**
             * IS_OPEN and NUM are both ints and read as 0 when the source omits them.
             */
            public static class INFOBean {
                private int IS_OPEN;
                private int NUM;

                public int getIS_OPEN() {
                    return IS_OPEN;
                }

                public void setIS_OPEN(int IS_OPEN) {
                    this.IS_OPEN = IS_OPEN;
                }

                public int getNUM() {
                    return NUM;
                }

                public void setNUM(int NUM) {
                    this.NUM = NUM;
                }
            }
        }
    }
}
