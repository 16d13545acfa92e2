package unnamed;

import com.zenvovex.api.responses.SKBaseResponse;

/**
 * Responsable for holding comming data of text.
 * */
public class GetTextResponse extends SKBaseResponse {

    /**
     * Package-private with no getter; only same-package code reads it.
     */
    String text;

    public GetTextResponse(String text) {

        super(0, "");

        this.text = text;

    }


}
