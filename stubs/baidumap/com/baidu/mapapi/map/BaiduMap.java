// Stand-in for the Baidu map SDK: the map behind a MapView; keeps status, markers, location dot, info window and listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1, REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile MapStatus status;
    private float minZoom = 3, maxZoom = 21;
    private boolean myLocationEnabled;
    private MyLocationConfiguration locationConfig;
    private MyLocationData locationData;
    private volatile OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;
    private OnMapClickListener clickListener;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            view.refreshNow();
        }
    };

    /** Starts centred on the configured point (system properties zlh.lat / zlh.lng). */
    BaiduMap(MapView view) {
        this.view = view;
        status = new MapStatus(new LatLng(Double.parseDouble(System.getProperty("zlh.lat", "39.9042")),
                Double.parseDouble(System.getProperty("zlh.lng", "116.4074"))), 12);
    }

    /** The stand-in has one plain map type. */
    public void setMapType(int type) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        move(MapStatusUpdateFactory.zoomTo(status.zoom), 0);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update, 0);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        move(update, 300);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        move(update, durationMs);
    }

    /** The status changes at once; listeners hear start/change now and finish after the duration, on the main looper. */
    private void move(MapStatusUpdate update, int durationMs) {
        final MapStatus next;
        synchronized (this) {
            next = update.apply(status, minZoom, maxZoom);
            if (next.sameAs(status)) return;
            status = next;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.refreshNow();
                OnMapStatusChangeListener l = statusListener;
                if (l == null) return;
                l.onMapStatusChangeStart(next);
                l.onMapStatusChangeStart(next, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                l.onMapStatusChange(next);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusListener;
                if (l != null) l.onMapStatusChangeFinish(next);
            }
        }, durationMs);
    }

    void dragStart() {
        OnMapStatusChangeListener l = statusListener;
        if (l == null) return;
        l.onMapStatusChangeStart(status);
        l.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
    }

    void dragBy(float dx, float dy) {
        Point centre = new Point(Math.round(width() / 2f - dx), Math.round(height() / 2f - dy));
        status = new MapStatus(projection.fromScreenLocation(centre), status.zoom);
        view.refreshNow();
        OnMapStatusChangeListener l = statusListener;
        if (l != null) l.onMapStatusChange(status);
    }

    void dragEnd() {
        OnMapStatusChangeListener l = statusListener;
        if (l != null) l.onMapStatusChangeFinish(status);
    }

    /** A tap on a marker's icon goes to the marker listener, anywhere else to the map click listener. */
    void tap(int x, int y) {
        Marker[] all = markers.toArray(new Marker[0]);
        for (int i = all.length - 1; i >= 0; i--) {
            Bitmap b = all[i].icon != null ? all[i].icon.bitmap(view.getContext()) : null;
            if (b == null) continue;
            Point p = projection.toScreenLocation(all[i].getPosition());
            if (Math.abs(x - p.x) <= b.getWidth() / 2 && y <= p.y && y >= p.y - b.getHeight()) {
                if (markerListener != null) markerListener.onMarkerClick(all[i]);
                return;
            }
        }
        // A tap never reaches onMapPoiClick here, while the Baidu SDK calls it for taps on the
        // map's points of interest.
        if (clickListener != null) clickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
    }

    /**
     * Gives back a Marker for any options, whereas the Baidu SDK's addOverlay returns the general
     * Overlay type.
     */
    public Marker addOverlay(OverlayOptions options) {
        Marker marker = options.create(this);
        markers.add(marker);
        refresh();
        return marker;
    }

    void removeMarker(Marker marker) {
        markers.remove(marker);
        refresh();
    }

    public void clear() {
        markers.clear();
        hideInfoWindow();
        refresh();
    }

    public void showInfoWindow(InfoWindow window) {
        view.showInfoWindow(window);
    }

    public void hideInfoWindow() {
        view.showInfoWindow(null);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        refresh();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfig = configuration;
        refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        refresh();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    void refresh() {
        handler.removeCallbacks(refresh);
        handler.post(refresh);
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        markers.clear();
        statusListener = null;
        markerListener = null;
        clickListener = null;
    }

    /** Plain background, the location dot with its accuracy circle, then the markers. */
    void draw(Canvas canvas) {
        canvas.drawColor(0xFFF3F1EC);
        Context context = view.getContext();
        MyLocationData d = locationData;
        MyLocationConfiguration c = locationConfig;
        if (myLocationEnabled && d != null) {
            Point p = projection.toScreenLocation(new LatLng(d.latitude, d.longitude));
            float r = (float) (d.accuracy / projection.metresPerPixel(d.latitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(c != null ? c.accuracyCircleFillColor : 0x332D9FFF);
            canvas.drawCircle(p.x, p.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(c != null ? c.accuracyCircleStrokeColor : 0x662D9FFF);
            canvas.drawCircle(p.x, p.y, r, paint);
            Bitmap icon = c != null && c.customMarker != null ? c.customMarker.bitmap(context) : null;
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF2D9FFF);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
        for (Marker m : markers) {
            Bitmap b = m.icon != null ? m.icon.bitmap(context) : null;
            if (b == null) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
        }
    }
}
