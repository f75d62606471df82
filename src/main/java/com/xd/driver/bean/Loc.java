/*
 * getData is null when the answer has no data, and getVo and getPath turn missing lists into fresh
 * empty ones. Check the size of getVo before reading index 1, since nothing here guarantees two
 * entries.
 */
package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A waybill's recorded track: vo[0] the planned line, vo[1] the driven one, each a path of
 * [longitude, latitude] points.
 */
public class Loc extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<VoDTO> vo;

        public List<VoDTO> getVo() {
            return vo == null ? new ArrayList<>() : vo;
        }

        public static class VoDTO {
            /**
             * The length of each inner point list is not checked here.
             */
            private List<List<Double>> path;

            public List<List<Double>> getPath() {
                return path == null ? new ArrayList<>() : path;
            }
        }
    }
}
