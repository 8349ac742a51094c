/*
 * Holds ten profile strings and, in V, writes each into the matching text view of a
 * UserInfoHolder. All but the slogan get a label prefix through formatLabelValue, and empty values
 * show "-".
 */
package app.epoxy.model;

public abstract class  UserInfoModelBase extends e.b.a.t<UserInfoHolder> {

    public String sloganStr = "";
    public String regionStr = "";
    public String heightStr= "";
    public String weightStr= "";
    public String homeTownStr= "";
    public String jobStr= "";
    public String educationStr= "";
    public String relationShipStr= "";
    public String wagesStr= "";
    public String astrologyStr= "";


    @Override
    public void V(UserInfoHolder holder) {
        l0.t.d.j.e(holder, "holder");

        // The slogan has no label; an empty slogan shows just "-".
        holder.getSlogan().setText(sloganStr.length() == 0 ? "-" : sloganStr);
        holder.getRegion().setText(formatLabelValue("现居地", regionStr));
        holder.getHeight().setText(formatLabelValue("身高", heightStr));
        holder.getWeight().setText(formatLabelValue("体重", weightStr));
        holder.getHometown().setText(formatLabelValue("家乡", homeTownStr));
        holder.getJob().setText(formatLabelValue("职业", jobStr));
        holder.getEducation().setText(formatLabelValue("学历", educationStr));
        holder.getRelationship().setText(formatLabelValue("情感状态", relationShipStr));
        holder.getWages().setText(formatLabelValue("月薪", wagesStr));
        holder.getAstrology().setText(formatLabelValue("星座",astrologyStr));

    }

    public final String formatLabelValue(String label, String value) {

        // Joins label, colon and value, e.g. ("Job", "") gives "Job:-"; a null value throws on
        // length(), so the fields must stay non-null.
        return label + ':' + (value.length() == 0 ? "-" : value);
    }



    @Override
    public int Y() {
        return 2131558729;
    }
}
