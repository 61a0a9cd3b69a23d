/*
 * Holds a fixed table of nine avatar URL strings in one static array and has no methods, so
 * callers index it directly and must keep the index between 0 and 8.
 */
package com.norvofen.zlh.bean.Map;

public class AvaterImages {
    /**
     * Several trailing entries hold the same string, so different indices can return equal URLs.
     */
    public  final static String[]images={
            "http://avatars.example/2018072313183718114692.avatar",
            "http://avatars.example/2018072313191589974591.avatar",
            "http://avatars.example/2018072313194331121754.avatar",
            "http://avatars.example/2018072313200325856190.avatar",
            "http://avatars.example/2018072313202771593301.avatar",
            "http://avatars.example/2018072313204417825645.avatar",
            "http://avatars.example/2018072313204417825645.avatar",
            "http://avatars.example/2018072313204417825645.avatar",
            "http://avatars.example/2018072313204417825645.avatar",
    };

}
