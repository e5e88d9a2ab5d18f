package jp.ralreza.billing;

/**
 * One paid purchase as Play billing reports it; the server grants it by its purchase data and
 * signature.
 */
public final class PurchaseRequest {
	public final String sku;
	public final String token;
	public final String purchaseData;
	public final String signature;

	PurchaseRequest(String sku, String token, String purchaseData, String signature) {
		this.sku = sku;
		this.token = token;
		this.purchaseData = purchaseData;
		this.signature = signature;
	}
}
