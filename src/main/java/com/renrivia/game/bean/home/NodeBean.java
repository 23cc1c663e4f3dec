/*
 * Holds one selectable server node for a list: its region and compute config ids, line IP and
 * carrier type, location, measured ping and test state, quota flags, rank data and UI selection
 * state. Several getters are backed by other fields: getServerId returns computingRegionConfigId,
 * getServerName returns computingConfigName, getMonitorIp returns routerLineIp, and
 * getOperatorType and getOperator both derive from routerLineType. Equality and hashing use
 * computingRegionConfigId alone, so that id identifies a node in collections. The static copy
 * helpers build fresh nodes from an existing one, and each copies a different subset of fields.
 */
package com.renrivia.game.bean.home;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseBindingAdapter;

import java.util.List;
import java.util.Objects;

public class NodeBean extends BaseBindingAdapter.BindingItem {

    public NodeBean() {
    }

    /**
     * The IP becomes routerLineIp, which getMonitorIp also returns; every other field keeps its
     * default.
     */
    public NodeBean(String nodeIp) {
        this.routerLineIp = nodeIp;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_selected_node;
    }


    /**
     * Key for equals, hashCode and getServerId, and copied by all three copy helpers.
     */
    private int computingRegionConfigId;
    private double distanceForIp; //与用户地域的距离
    private String computingConfigName;
    private int computingConfigId;
    private String serverName;
    private int regionId;
    private String regionName;
    private int type;
    private String zoneType;
    private String tabOpertor;
    private List<RankBean> rankNumList;
    /**
     * Stays -1 until set; none of the copy helpers copy it, so copies start at -1.
     */
    private int recommendState = -1;

    public boolean getSupportStorage() {
        return supportStorage;
    }

    public void setSupportStorage(boolean supportStorage) {
        this.supportStorage = supportStorage;
    }

    private boolean supportStorage;

    public void setComputingRegionConfigId(int computingRegionConfigId) {
        this.computingRegionConfigId = computingRegionConfigId;
    }

    public void setComputingConfigId(int computingConfigId) {
        this.computingConfigId = computingConfigId;
    }


    public void setComputingConfigName(String computingConfigName) {
        this.computingConfigName = computingConfigName;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRouterLineIp(String routerLineIp) {
        this.routerLineIp = routerLineIp;
    }

    /**
     * Writes both routerLineType and operatorType; getOperatorType and getOperator read only
     * routerLineType, so this setter, not setOperatorType, changes what they return.
     */
    public void setRouterLineType(int routerLineType) {
        this.routerLineType = routerLineType;
        this.operatorType = routerLineType;
    }

    public int getComputingRegionConfigId() {
        return computingRegionConfigId;
    }

    public int getComputingConfigId() {
        return computingConfigId;
    }

    public String getComputingConfigName() {
        return computingConfigName;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRouterLineIp() {
        return routerLineIp;
    }

    public int getRouterLineType() {
        return routerLineType;
    }

    private String operator; //运营商;
    private String operatorState; //运营商状态
    private boolean isSelected; //是否选择

    private String monitorIp;//ip

    /**
     * Stays -1 until setPing; getRealPing maps any negative value to 2048.
     */
    private double ping = -1;//ping值
    private int testState = -1;//状态

    private boolean preSelected;

    private int rankNum;
    /**
     * Both coordinates default to -1 and are carried over by copyAll and copyCommend.
     */
    private double latitude = -1;//纬度
    private double longitude = -1;//经度
    private String cityName;//城市名称
    private String proName = "";
    /**
     * The raw value is printed only by toString; getQuota reduces it, together with
     * temporaryClosure, to 0 or 100.
     */
    private int quota = -1;
    private boolean temporaryClosure = false;

    public double getDistanceForIp() {
        return distanceForIp;
    }

    public void setDistanceForIp(double distanceForIp) {
        this.distanceForIp = distanceForIp;
    }


    /**
     * Defaults to 1 rather than 0, and copies keep the source's value.
     */
    private int groupIndex = 1;

    private boolean isVip = false;
    //是否Retry
    private boolean isRetry = false;

    /**
     * Both click indexes default to -1 and are not copied by any copy helper.
     */
    private int clickIndex1 = -1;

    private int clickIndex2 = -1;

    private int supportOperatorTypes = 0;

    private int supportOperatorCnt = 0;

    /**
     * fastOperatorPings starts at -1 and fastOperatorType at 0 until the chained setters below
     * assign them.
     */
    private int fastOperatorPings = -1;
    private int fastOperatorType = 0;

    private int linkType;//线路类型.
    private int routerLineType;//线路运营商类型.
    private String routerLineIp;
    private int serverId;

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getClickIndex1() {
        return clickIndex1;
    }

    public void setClickIndex1(int clickIndex1) {
        this.clickIndex1 = clickIndex1;
    }

    public int getClickIndex2() {
        return clickIndex2;
    }

    public void setClickIndex2(int clickIndex2) {
        this.clickIndex2 = clickIndex2;
    }

    /**
     * Gives only two results: 0 when quota is exactly 0 or temporaryClosure is set, otherwise 100.
     * Example: the default quota -1 with no closure gives 100; quota 5 with temporaryClosure true
     * gives 0; quota 0 gives 0 whatever the closure flag holds.
     */
    public int getQuota() {
        if(quota == 0) {
            return 0;
        }
        return temporaryClosure ?  0 : 100;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    /**
     * The four operator setters return this so calls can be chained, e.g.
     * node.setSupportOperatorTypes(t).setSupportOperatorCnt(2).
     */
    public NodeBean setSupportOperatorTypes(int supportOperatorTypes) {
        this.supportOperatorTypes = supportOperatorTypes;
        return this;
    }

    public NodeBean setSupportOperatorCnt(int supportOperatorCnt)
    {
        this.supportOperatorCnt = supportOperatorCnt;
        return this;
    }

    public NodeBean setFastOperatorPings(int fastOperatorPings)
    {
        this.fastOperatorPings = fastOperatorPings;
        return this;
    }

    public NodeBean setFastOperatorType(int fastOperatorType)
    {
        this.fastOperatorType  = fastOperatorType;
        return this;
    }

    public int getFastOperatorPings() {
        return fastOperatorPings;
    }

    public int getSupportOperatorCnt() {
        return supportOperatorCnt;
    }

    public int getFastOperatorType() {
        return fastOperatorType;
    }

    public int getSupportOperatorTypes() {
        return supportOperatorTypes;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getRankNum() {
        return rankNum;
    }

    /**
     * Returns the same value as getRankNum.
     */
    public int getRankIntNum() {
        try {
            return rankNum;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public boolean isPreSelected() {
        return preSelected;
    }

    public void setPreSelected(boolean preSelected) {
        this.preSelected = preSelected;
    }

    public double getPing() {
        return ping;
    }

    /**
     * Turns the stored ping into an int: any negative value, including the initial -1, becomes
     * 2048; otherwise the fraction is dropped, so 35.7 gives 35.
     */
    public int getRealPing() {
        if (ping < 0) {
            return 2048;
        } else
            return (int) ping;
    }

    public void setPing(double ping) {
        this.ping = ping;
    }

    public int getTestState() {
        return testState;
    }

    public void setTestState(int testState) {
        this.testState = testState;
    }

    /**
     * Returns routerLineType, not the operatorType field, so setOperatorType on its own does not
     * change the result.
     */
    public int getOperatorType() {
        return routerLineType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    private int operatorType;

    /**
     * The label comes from routerLineType through getOperatorByType; the operator field written by
     * setOperator is not consulted.
     */
    public String getOperator() {
        return getOperatorByType(routerLineType);
    }


    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorState() {
        return operatorState;
    }

    public void setOperatorState(String operatorState) {
        this.operatorState = operatorState;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns routerLineIp; setMonitorIp writes the separate monitorIp field, which this getter
     * does not read.
     */
    public String getMonitorIp() {
        return routerLineIp;
    }

    public void setMonitorIp(String monitorIp) {
        this.monitorIp = monitorIp;
    }

    /**
     * Backed by computingConfigName; setServerName writes serverName, which this getter does not
     * read.
     */
    public String getServerName() {
        return computingConfigName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Backed by computingRegionConfigId, the equality key; setServerId writes the separate
     * serverId field.
     */
    public int getServerId() {
        return computingRegionConfigId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public boolean getTemporaryClosure() {
        return temporaryClosure;
    }

    public void setTemporaryClosure(boolean temporaryClosure) {
        this.temporaryClosure = temporaryClosure;
    }

    /**
     * Builds a fresh unselected copy: a null source gives null, preSelected and isSelected are
     * forced to false, vip, ping, test state, distance and group index are copied, then
     * copyCommend copies the shared identity, location, rank and quota fields. Fields such as
     * isRetry, recommendState and the click indexes keep their defaults.
     */
    public static NodeBean copyToRecommend(NodeBean oldNode) {
        if (oldNode == null) return null;
        NodeBean node = new NodeBean();
        node.setVip(oldNode.isVip());
        node.setPreSelected(false);
        node.setSelected(false);
        node.setPing(oldNode.getPing());
        node.setTestState(oldNode.getTestState());
        node.setDistanceForIp(oldNode.getDistanceForIp());
        node.setGroupIndex(oldNode.getGroupIndex());
        copyCommend(node, oldNode);

        return node;
    }

    /**
     * Copies identity, location, rank and operator fields but no ping, test state, selection or
     * quota data. oldNode must not be null because its getters are called directly. The operator
     * field of the copy receives the label derived from the source's routerLineType.
     */
    public static NodeBean copyAll(NodeBean oldNode) {
        NodeBean node = new NodeBean();
        node.setRouterLineType(oldNode.getRouterLineType());
        node.setComputingConfigName(oldNode.getComputingConfigName());
        node.setComputingConfigId(oldNode.getComputingConfigId());
        node.setComputingRegionConfigId(oldNode.getComputingRegionConfigId());
        node.setRegionId(oldNode.getRegionId());
        node.setLatitude(oldNode.getLatitude());
        node.setLongitude(oldNode.getLongitude());
        node.setRouterLineIp(oldNode.getRouterLineIp());
        node.setCityName(oldNode.getCityName());
        node.setDistanceForIp(oldNode.getDistanceForIp());
        node.setGroupIndex(oldNode.getGroupIndex());
        node.setOperator(oldNode.getOperator());
        node.setOperatorState(oldNode.getOperatorState());
        node.setRankNum(oldNode.getRankNum());
        // The copy gets the same list object, not a new list, so changes to the list show in both
        // nodes; copyCommend shares it the same way.
        node.setRankNumList(oldNode.getRankNumList());
        return node;
    }

    /**
     * Copies the fields common to the copy helpers into node, creating a new NodeBean when node is
     * null, and returns it; oldNode must not be null. setRouterLineType also sets operatorType on
     * the target.
     */
    public static NodeBean copyCommend(NodeBean node, NodeBean oldNode) {
        if (node == null) {
            node = new NodeBean();
        }
        node.setRankNum(oldNode.getRankNum());
        node.setRouterLineIp(oldNode.getRouterLineIp());
        node.setComputingConfigName(oldNode.getComputingConfigName());
        node.setComputingRegionConfigId(oldNode.getComputingRegionConfigId());
        node.setRouterLineType(oldNode.getRouterLineType());
        node.setLatitude(oldNode.getLatitude());
        node.setLongitude(oldNode.getLongitude());
        node.setRankNumList(oldNode.getRankNumList());
        node.setDistanceForIp(oldNode.getDistanceForIp());
        // Copies the derived getQuota result, so the target's raw quota becomes 0 or 100; closure
        // is copied next, so getQuota agrees on both. Example: source quota 5 with closure true
        // gives target quota 0 and closure true, which again yields 0.
        node.setQuota(oldNode.getQuota());
        node.setTemporaryClosure(oldNode.getTemporaryClosure());
        node.setSupportStorage(oldNode.getSupportStorage());
        return node;
    }

    /**
     * Negative values give an empty string, 1, 2 and 3 each give a fixed carrier label, and every
     * other value, including the default 0, gives a catch-all label.
     */
    private String getOperatorByType(int operatorType) {
        if( operatorType < 0) return "";
        switch (operatorType) {
            case 1:
                return "移动";
            case 2:
                return "电信";
            case 3:
                return "联通";
            default:
                return "其它";
        }

    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getZoneType() {
        return zoneType;
    }

    public void setZoneType(String zoneType) {
        this.zoneType = zoneType;
    }


    public String getTabOpertor() {
        return tabOpertor;
    }

    public void setTabOpertor(String tabOpertor) {
        this.tabOpertor = tabOpertor;
    }

    public List<RankBean> getRankNumList() {
        return rankNumList;
    }

    public void setRankNumList(List<RankBean> rankNumList) {
        this.rankNumList = rankNumList;
    }



    public int getRecommendState() {
        return recommendState;
    }

    public void setRecommendState(int recommendState) {
        this.recommendState = recommendState;
    }

    /**
     * Some labels print a different field than their name: monitorIp shows routerLineIp and
     * operator shows the numeric routerLineType; quota prints the raw field, not getQuota.
     */
    @Override
    public String toString() {
        return "NodeBean{" +
                "rankNum='" + rankNum + '\'' +
                ", monitorIp='" + routerLineIp + '\'' +
                ", computingConfigRegionId='" + computingRegionConfigId + '\'' +
                ", computingConfigName='" + computingConfigName + '\'' +
                ", operator='" + routerLineType + '\'' +
                ", distanceForIp=" + distanceForIp +
                ", ping=" + ping +
                ", testState=" + testState +
                ", preSelected=" + preSelected +
                ", isSelected=" + isSelected +
                ", groupIndex=" + groupIndex +
                ", recommendState=" + recommendState +
                ", isRetry=" + isRetry +
                ", quota=" + quota +
                ", supportStorage=" + supportStorage +
                ", supportOperatorCnt=" + supportOperatorCnt +
                ", supportOperatorTypes=" + supportOperatorTypes +
                '}';
    }

    /**
     * Because only the id is compared, two nodes with the same computingRegionConfigId but
     * different IPs or line types count as equal, so contains, indexOf and hash-based sets treat
     * them as one node.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NodeBean nodeBean = (NodeBean) o;
        // Equality compares only computingRegionConfigId, the same field hashCode hashes.
        return computingRegionConfigId == nodeBean.getComputingRegionConfigId();
    }

    @Override
    public int hashCode() {
        // Hashes computingRegionConfigId, the field equals compares.
        return Objects.hash(computingRegionConfigId);
    }

    /**
     * One rank entry pairing a level with a rank number; NodeBean keeps a list of these in
     * rankNumList, which the copy helpers pass on by reference.
     */
    public static class RankBean {
        private int level;
        private int rankNum;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getRankNum() {
            return rankNum;
        }

        public void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }
    }
}
