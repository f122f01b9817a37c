package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppMonitor's MeasureSet (analytics SDK that can't be had).
 */
public class MeasureSet {

    private final List<Measure> measures = new ArrayList<Measure>();

    public static MeasureSet create() {
        return new MeasureSet();
    }

    public MeasureSet addMeasure(Measure measure) {
        measures.add(measure);
        return this;
    }
}
