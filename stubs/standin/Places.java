// Part of the map stand-ins (see README): the real places that the AMap and ArcGIS place searches match queries against.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A small list of well-known places with their WGS84 coordinates. A search keeps the places whose
 * name holds the query, ignoring case, nearest to a given centre first.
 */
public final class Places {

    /** One place: its name (local and English) and where it is. */
    public static final class Place {
        public final String name;
        public final double latitude;
        public final double longitude;

        Place(String name, double latitude, double longitude) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static final List<Place> ALL = Arrays.asList(
            new Place("天安门广场 Tiananmen Square, Beijing", 39.9055, 116.3976),
            new Place("故宫博物院 Palace Museum, Beijing", 39.9163, 116.3972),
            new Place("颐和园 Summer Palace, Beijing", 39.9999, 116.2755),
            new Place("八达岭长城 Badaling Great Wall, Beijing", 40.3590, 116.0200),
            new Place("北京首都国际机场 Beijing Capital International Airport", 40.0799, 116.6031),
            new Place("外滩 The Bund, Shanghai", 31.2400, 121.4900),
            new Place("东方明珠 Oriental Pearl Tower, Shanghai", 31.2397, 121.4998),
            new Place("豫园 Yu Garden, Shanghai", 31.2272, 121.4921),
            new Place("上海浦东国际机场 Shanghai Pudong International Airport", 31.1443, 121.8083),
            new Place("西湖 West Lake, Hangzhou", 30.2430, 120.1500),
            new Place("中山陵 Sun Yat-sen Mausoleum, Nanjing", 32.0644, 118.8483),
            new Place("黄鹤楼 Yellow Crane Tower, Wuhan", 30.5446, 114.3025),
            new Place("广州塔 Canton Tower, Guangzhou", 23.1064, 113.3245),
            new Place("兵马俑 Terracotta Army, Xi'an", 34.3853, 109.2785),
            new Place("大雁塔 Giant Wild Goose Pagoda, Xi'an", 34.2192, 108.9642),
            new Place("成都大熊猫繁育研究基地 Giant Panda Breeding Base, Chengdu", 30.7327, 104.1466),
            new Place("布达拉宫 Potala Palace, Lhasa", 29.6578, 91.1169),
            new Place("栈桥 Zhanqiao Pier, Qingdao", 36.0606, 120.3172),
            new Place("中央大街 Central Street, Harbin", 45.7772, 126.6170),
            new Place("大三巴牌坊 Ruins of St. Paul's, Macau", 22.1974, 113.5409),
            new Place("天星小轮 Star Ferry Pier, Hong Kong", 22.2936, 114.1685),
            new Place("台北101 Taipei 101", 25.0339, 121.5645),
            new Place("中正紀念堂 Chiang Kai-shek Memorial Hall, Taipei", 25.0346, 121.5219),
            new Place("日月潭 Sun Moon Lake, Nantou", 23.8573, 120.9159),
            new Place("東京駅 Tokyo Station", 35.6812, 139.7671),
            new Place("東京タワー Tokyo Tower", 35.6586, 139.7454),
            new Place("富士山 Mount Fuji", 35.3606, 138.7274),
            new Place("大阪城 Osaka Castle", 34.6873, 135.5262),
            new Place("伏見稲荷大社 Fushimi Inari Taisha, Kyoto", 34.9671, 135.7727),
            new Place("札幌駅 Sapporo Station", 43.0686, 141.3508),
            new Place("경복궁 Gyeongbokgung Palace, Seoul", 37.5796, 126.9770),
            new Place("N서울타워 N Seoul Tower", 37.5512, 126.9882),
            new Place("Marina Bay Sands, Singapore", 1.2834, 103.8607),
            new Place("Burj Khalifa, Dubai", 25.1972, 55.2744),
            new Place("Colosseum, Rome", 41.8902, 12.4922),
            new Place("Eiffel Tower, Paris", 48.8584, 2.2945),
            new Place("Brandenburg Gate, Berlin", 52.5163, 13.3777),
            new Place("Big Ben, London", 51.5007, -0.1246),
            new Place("Statue of Liberty, New York", 40.6892, -74.0445),
            new Place("Central Park, New York", 40.7829, -73.9654),
            new Place("Golden Gate Bridge, San Francisco", 37.8199, -122.4783),
            new Place("Christ the Redeemer, Rio de Janeiro", -22.9519, -43.2105),
            new Place("Sydney Opera House", -33.8568, 151.2153));

    private Places() {
    }

    /**
     * The places whose name holds the query, ignoring case: nearest to the centre first, or in
     * list order when the centre is NaN. An empty query finds nothing.
     */
    public static List<Place> find(String query, final double latitude, final double longitude) {
        List<Place> found = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return found;
        }
        for (Place place : ALL) {
            if (place.name.toLowerCase(Locale.ROOT).contains(q)) {
                found.add(place);
            }
        }
        if (!Double.isNaN(latitude) && !Double.isNaN(longitude)) {
            found.sort(Comparator.comparingDouble(p -> distance(p, latitude, longitude)));
        }
        return found;
    }

    /** The central angle between the place and a position (haversine), enough to rank by. */
    private static double distance(Place p, double latitude, double longitude) {
        double dLat = Math.toRadians(p.latitude - latitude);
        double dLng = Math.toRadians(p.longitude - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(p.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * Math.asin(Math.sqrt(Math.min(1, a)));
    }
}
