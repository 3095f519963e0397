/*
 * Holds a picture's name, data and detailed text; only the name has a getter, so data and detailed
 * are visible only through toString, whose label reads PictureDataModel.
 */
package picture;

public class PictureData {

    private String name;
    private String data;
    private String detailed;

    public String getName() {
        return name;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        return "PictureDataModel{" +
                "name='" + name + '\'' +
                ", data='" + data + '\'' +
                ", detailed='" + detailed + '\'' +
                '}';
    }
}
