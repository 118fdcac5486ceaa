package com.jalrarix.fang100.interfaces;

/**
 * Scores are passed as strings and the item count as an int.
 */
public interface IScoreView {
    /**
     * 設置數據總積分
     * @param score
     */
    public void setMySocre(String score);

    /**
     * 設置兌換積分
     * @param score
     */
    public void setGetSocre(String score);
    /**
     * 設置使用積分
     * @param score
     */
    public void setPaySocre(String score);
    /**
     * 設置數據總個數
     * @param size
     */
    public void setDataSize(int size);
}
