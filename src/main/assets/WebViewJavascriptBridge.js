// Page side of the native bridge (protocol: see BridgeWebView). Page -> native: navigate to
// yy://message/<urlencoded {"data","callbackId"}>. Native -> page: WebViewJavascriptBridge._handle(msg).
(function () {
    if (window.WebViewJavascriptBridge) return;
    var callbacks = {}, seq = 0, receiver = null;
    function send(data, callback) {
        var msg = {data: typeof data === 'string' ? data : JSON.stringify(data)};
        if (callback) { msg.callbackId = 'cb_' + (++seq); callbacks[msg.callbackId] = callback; }
        var frame = document.createElement('iframe');
        frame.style.display = 'none';
        frame.src = 'yy://message/' + encodeURIComponent(JSON.stringify(msg));
        document.documentElement.appendChild(frame);
        setTimeout(function () { frame.parentNode.removeChild(frame); }, 0);
    }
    window.WebViewJavascriptBridge = {
        send: send,
        callHandler: send,
        // handler(data) receives what native sends with callHandler
        init: function (handler) { receiver = handler; },
        _handle: function (msg) {
            if (msg.responseId) {
                var cb = callbacks[msg.responseId];
                delete callbacks[msg.responseId];
                if (cb) cb(msg.responseData);
            } else if (receiver) {
                receiver(msg.data);
            }
        }
    };
    document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
})();
