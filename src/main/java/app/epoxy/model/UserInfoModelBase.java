package app.epoxy.model;

/**
 * No field may be null: V reads length() on each one and would throw.
 */
public abstract class  UserInfoModelBase extends e.b.a.t<UserInfoHolder> {

    public String displayName = "";
    public String residence = "";
    public String height= "";
    public String weight= "";
    public String hometown= "";
    public String job= "";
    public String education= "";
    public String emotionalStatus= "";
    public String salary= "";
    public String zodiac= "";


    @Override
    public void V(UserInfoHolder holder) {
        l0.t.d.j.e(holder, "holder");

        // An empty name shows just "-", with no label.
        holder.getSlogan().setText(displayName.length() == 0 ? "-" : displayName);
        holder.getRegion().setText(formatLabelValue("现居地", residence));
        holder.getHeight().setText(formatLabelValue("身高", height));
        holder.getWeight().setText(formatLabelValue("体重", weight));
        holder.getHometown().setText(formatLabelValue("家乡", hometown));
        holder.getJob().setText(formatLabelValue("职业", job));
        holder.getEducation().setText(formatLabelValue("学历", education));
        holder.getRelationship().setText(formatLabelValue("情感状态", emotionalStatus));
        holder.getWages().setText(formatLabelValue("月薪", salary));
        holder.getAstrology().setText(formatLabelValue("星座",zodiac));

    }

    public final String formatLabelValue(String label, String value) {

        // Empty values show as "-". For example, ("身高", "") gives "身高:-" and ("身高", "170") gives
        // "身高:170". A null value throws.
        return label + ':' + (value.length() == 0 ? "-" : value);
    }



    @Override
    public int Y() {
        return 2131558729;
    }
}
