// Stand-in for the Baidu map SDK: a point of interest; the plain map shows none, so none is ever clicked.
package com.baidu.mapapi.map;

public class MapPoi {
    private MapPoi() {
    }
}
