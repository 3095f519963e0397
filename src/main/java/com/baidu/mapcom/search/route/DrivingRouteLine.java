/*
 * Adds driving totals (distance, duration, departure and arrival times, toll fee) to a generic
 * route line, and nests a DrivingStep type for single steps; both are Parcelable. In each class
 * the superclass writes and reads its own part first, then the subclass appends its fields. The
 * parcel layout is therefore the superclass block followed by the fields listed here in
 * declaration order, and each CREATOR feeds its own Parcel constructor.
 */
package com.baidu.mapcom.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.core.RouteLine;
import com.baidu.mapcom.search.core.RouteNode;
import com.baidu.mapcom.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep>
        implements Parcelable {

    /**
     * 驾车路线所需总距离
     */
    private int distance;

    /**
     * 驾车路线所需时间
     */
    private int duration;

    /**
     * 预计出发时间
     */
    private long departureTime;

    /**
     * 预计到达时间
     */
    private long arrivalTime;

    /**
     * 全程费用
     */
    private int tollFee;

    /**
     * super(in) must run first because writeToParcel lets the superclass write before the driving
     * fields; any other order misaligns every value. departureTime and arrivalTime are longs and
     * take 8 bytes each, against 4 for each int.
     */
    protected DrivingRouteLine(Parcel in) {
        super(in);
        distance = in.readInt();
        duration = in.readInt();
        departureTime = in.readLong();
        arrivalTime = in.readLong();
        tollFee = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The call passing RouteLine.TYPE.DRIVESTEP is made before the superclass write, so
        // whatever it sets is in place when the superclass part is written.
        super.a(RouteLine.TYPE.DRIVESTEP);
        super.writeToParcel(dest, flags);
        dest.writeInt(distance);
        dest.writeInt(duration);
        dest.writeLong(departureTime);
        dest.writeLong(arrivalTime);
        dest.writeInt(tollFee);
    }

    public static final Parcelable.Creator<DrivingRouteLine> CREATOR = new Parcelable.Creator<DrivingRouteLine>() {
        @Override
        public DrivingRouteLine createFromParcel(Parcel source) {
            return new DrivingRouteLine(source);
        }

        @Override
        public DrivingRouteLine[] newArray(int size) {
            return new DrivingRouteLine[size];
        }
    };

    /**
     * One step of a driving route: its direction, entrance and exit nodes, instruction text, road
     * names, distance and duration, plus the step's list of points and the pointIndexes array.
     */
    public static class DrivingStep extends RouteStep implements Parcelable {

        private int direction;
        private RouteNode entrance;
        private RouteNode exit;
        private String instruction;
        private String roadName;
        private String mainRoadName;
        private String sideInfo;
        private int stepDistance;
		List points;
		int[] pointIndexes;
		private int stepDuration;

        protected DrivingStep(Parcel in) {
            super(in);
            direction = in.readInt();
            // readParcelable pairs with the writeParcelable calls below; a null entrance or exit
            // is written as a null marker and read back as null.
            entrance = in.readParcelable(RouteNode.class.getClassLoader());
            exit = in.readParcelable(RouteNode.class.getClassLoader());
            instruction = in.readString();
            roadName = in.readString();
            mainRoadName = in.readString();
            sideInfo = in.readString();
            stepDistance = in.readInt();
            // createTypedArrayList builds a new LatLng list from the count written by
            // writeTypedList. A null points list is written as -1 and comes back as null, and
            // createIntArray does the same for a null pointIndexes.
            points = in.createTypedArrayList(LatLng.CREATOR);
            pointIndexes = in.createIntArray();
            stepDuration = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(direction);
            // PARCELABLE_WRITE_RETURN_VALUE is passed on as the flags to the node's own
            // writeToParcel.
            dest.writeParcelable(entrance, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            dest.writeParcelable(exit, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            dest.writeString(instruction);
            dest.writeString(roadName);
            dest.writeString(mainRoadName);
            dest.writeString(sideInfo);
            dest.writeInt(stepDistance);
            dest.writeTypedList(points);
            dest.writeIntArray(pointIndexes);
            dest.writeInt(stepDuration);
        }

        public static final Parcelable.Creator<DrivingStep> CREATOR = new Parcelable.Creator<DrivingStep>() {
            @Override
            public DrivingStep createFromParcel(Parcel source) {
                return new DrivingStep(source);
            }

            @Override
            public DrivingStep[] newArray(int size) {
                return new DrivingStep[size];
            }
        };
    }

}
