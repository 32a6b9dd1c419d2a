// Stands in for the offer wall's points callback: the balance, or why it could not be had.
package cn.waps;

public interface UpdatePointsNotifier {
    void getUpdatePoints(String currency, int points);

    void getUpdatePointsFailed(String message);
}
